// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.ide.wizard.AbstractWizardStepEx;
import com.intellij.ide.wizard.CommitStepException;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import javax.swing.JComponent;

/** Written from its callers in this project: only the members that they use. */
public class BaseStep {
  public Object myModel;
  public Object scenario;
  public Object localPath;
  public Object Prev;
  public Object projectName;
  public BaseStep() {}
  public BaseStep(String p0, CreateProjectModel p1) {}
  public boolean isComplete() { return false; }
  protected String getSummaryText() { return null; }
  public <R> R addExcludeFolder(String p0) { return null; }
  protected void doInit() { }
  public <R> R getBaseDir() { return null; }
  public Object getStepId() { return null; }
  public Object getNextStepId() { return null; }
  public void commit(AbstractWizardStepEx.CommitType p0) throws CommitStepException { }
  public JComponent getInnerComponent() { return null; }
  public void setServerPath(Object p0) { }
  public <R> R getServer() { return null; }
  public <R> R getConfig() { return null; }
  public <R> R getActionPaths() { return null; }
  public <R> R getServerPath() { return null; }
  public boolean isDefaultConfigUsed() { return false; }
  public void setServer(Cloneable p0) { }
  public <R> R getServersForCurrentScenario() { return null; }
  public void resetConfig() { }
  public void setDefaultConfigUsed(boolean p0) { }
  public static class CreateProjectModel {
  }
  public static class FileChooserForm {
    public FileChooserForm() {}
    public FileChooserForm(FileChooserDescriptor p0, Object p1, Object p2) {}
    public <R> R createTitlePane() { return null; }
    public <R> R createCenterPanel() { return null; }
    public <R> R getChosenFiles() { return null; }
    public <R> R getPreferredFocusedComponent() { return null; }
    public void addListener(BaseStep.FileChooserForm.StateChangeListener p0) { }
    public static class StateChangeListener {
      public void fireStateChanged() { }
    }
  }
  public static class CommitType {
  }
}
