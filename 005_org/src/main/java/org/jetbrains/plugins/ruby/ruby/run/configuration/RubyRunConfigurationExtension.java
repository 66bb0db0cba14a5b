package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Location;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import org.jdom.Element;

/** Written from its callers in this project: only the members that they use. */
public class RubyRunConfigurationExtension {
  public static final com.intellij.openapi.extensions.ExtensionPointName<RubyRunConfigurationExtension> EP_NAME =
    com.intellij.openapi.extensions.ExtensionPointName.create("org.jetbrains.plugins.ruby.runConfigurationExtension");
  public Object ALL_IN_FOLDER;
  protected void attachToProcess(AbstractRubyRunConfiguration p0, ProcessHandler p1, RunnerSettings p2) { }
  protected void readExternal(AbstractRubyRunConfiguration p0, Element p1) throws InvalidDataException { }
  protected void writeExternal(AbstractRubyRunConfiguration p0, Element p1) throws WriteExternalException { }
  protected <T extends AbstractRubyRunConfiguration> SettingsEditor<T> createEditor(T p0) { return null; }
  protected boolean isApplicableFor(AbstractRubyRunConfiguration p0) { return false; }
  protected boolean isEnabledFor(AbstractRubyRunConfiguration p0, RunnerSettings p1) { return false; }
  protected void patchCommandLine(AbstractRubyRunConfiguration p0, RunnerSettings p1, GeneralCommandLine p2, String p3) throws ExecutionException { }
  public <R> R getCoverageFilePath() { return null; }
  protected void validateConfiguration(AbstractRubyRunConfiguration p0, boolean p1) throws Exception { }
  protected void extendCreatedConfiguration(AbstractRubyRunConfiguration p0, Location p1) { }
  protected void extendTemplateConfiguration(AbstractRubyRunConfiguration p0) { }
  public void setTrackTestFolders(boolean p0) { }
  public <R> R getCoverageRunner() { return null; }
  public <R> R getRunnerId() { return null; }
  public <R> R getProject() { return null; }
}
