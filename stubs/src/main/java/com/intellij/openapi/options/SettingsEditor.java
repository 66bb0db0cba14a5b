package com.intellij.openapi.options;

import com.intellij.openapi.project.Project;
import java.util.List;
import javax.swing.JComponent;

/** Stand-in for com.intellij.openapi.options.SettingsEditor: only what this project calls, see stubs/README.md. */
public class SettingsEditor<T> {
  private JComponent myComponent;
  /** The editor's component, made once. */
  public JComponent getComponent() { if (myComponent == null) myComponent = createEditor(); return myComponent; }
  public final void resetFrom(T settings) { resetEditorFrom(settings); }
  public final void applyTo(T settings) throws ConfigurationException { applyEditorTo(settings); }
  public <R> R getSdk() { return null; }
  public <R> R getModule() { return null; }
  protected void resetEditorFrom(T p0) { }
  protected void applyEditorTo(T p0) throws ConfigurationException { }
  /**
   * Null unless overridden; the IDE's method is abstract, so every editor must make its component.
   */
  protected JComponent createEditor() { return null; }
  protected void disposeEditor() { }
  /**
   * Not members of the IDE's SettingsEditor; here they keep nothing, and the getters give null or
   * false.
   */
  public String getScriptPath() { return null; }
  public String getScriptArgs() { return null; }
  public void setScriptPath(String p0) { }
  public void setScriptArgs(String p0) { }
  public Object getTestFramework() { return null; }
  public void setTestFramework(Object p0) { }
  public JComponent getAnchor() { return null; }
  public void setAnchor(JComponent p0) { }
  public boolean shouldUseCustomSpecRunner() { return false; }
  public void setShouldUseCustomSpecRunner(boolean p0) { }
  public String getTestsFolderPath() { return null; }
  public String getTestScriptPath() { return null; }
  public String getExampleNameFilter() { return null; }
  public String getCustomSpecsRunnerPath() { return null; }
  public String getTestFileMask() { return null; }
  public void setTestsFolderPath(String p0) { }
  public void setTestScriptPath(String p0) { }
  public void setExampleNameFilter(String p0) { }
  public void setCustomSpecsRunnerPath(String p0) { }
  public void setTestFileMask(String p0) { }
  public Object getTestType() { return null; }
  public boolean isBacktraceEnabled() { return false; }
  public boolean isDrbEnabled() { return false; }
  public void setBacktraceEnabled(boolean p0) { }
  public void setDrbEnabled(boolean p0) { }
  public void setTestType(Object p0) { }
  public String getRunnerGemVersion() { return null; }
  public void setRunnerGemVersion(String p0) { }
  public void setRunnerOptions(String p0) { }
  public String getRunnerOptions() { return null; }
  public String getTaskName() { return null; }
  public String getTaskArgs() { return null; }
  public void setTaskName(String p0) { }
  public void setTaskArgs(String p0) { }
  public boolean isOptionTraceEnabled() { return false; }
  public boolean isOptionDryrunEnabled() { return false; }
  public boolean isOptionPrereqsEnabled() { return false; }
  public void setOptionTrace(boolean p0) { }
  public void setOptionDryrun(boolean p0) { }
  public void setOptionPrereqs(boolean p0) { }
  public <R> R getProject() { return null; }
  public void clear() { }
  /**
   * No such nested class in the IDE's SettingsEditor; its setters keep nothing and its getters
   * give null.
   */
  public static class GeneralCucumberParamsEditor {
    public GeneralCucumberParamsEditor() {}
    public GeneralCucumberParamsEditor(Project p0) {}
    public <R> R getFeaturesFolderPath() { return null; }
    public void setFeaturesFolderPath(String p0) { }
    public <R> R getFeaturesFilePath() { return null; }
    public void setFeatureFilePath(String p0) { }
    public <R> R getTagsFilters() { return null; }
    public void setTagsFilter(String p0) { }
    public <R> R getFeatureElementNameFilter() { return null; }
    public void setFeatureElementNameFilter(String p0) { }
    public <R> R getRunnerOptions() { return null; }
    public void setRunnerOptions(String p0) { }
    public <R> R getTestType() { return null; }
    public void setTestType(Object p0) { }
    public void setAnchor(JComponent p0) { }
    public <R> R getMainPanel() { return null; }
  }
}
