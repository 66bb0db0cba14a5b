// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.ide.wizard.AbstractWizardStepEx;
import com.intellij.ide.wizard.CommitStepException;
import javax.swing.JComponent;

/** Written from its callers in this project: only the members that they use. */
public class BaseStep {
  public Object myModel;
  public boolean isComplete() { return false; }
  protected String getSummaryText() { return null; }
  protected void doInit() { }
  public Object getStepId() { return null; }
  public Object getNextStepId() { return null; }
  public void commit(AbstractWizardStepEx.CommitType p0) throws CommitStepException { }
  public JComponent getInnerComponent() { return null; }
  public static class CreateProjectModel {
  }
  public static class FileChooserForm {
  }
  public static class CommitType {
  }
}
