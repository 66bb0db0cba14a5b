package org.jetbrains.plugins.ruby.testing.testunit.runConfigurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import java.util.List;
import org.jdom.Element;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;

/** Written from its callers in this project: only the members that they use. */
public interface RTestUnitRunConfigurationParams {
  default void registerLog(String p0) { }
  default String getSerializationId() { return null; }
  default RTestUnitRunConfiguration createInstance() { return null; }
  default <R> R getProject() { return null; }
  default <R> R getFactory() { return null; }
  default <R> R getName() { return null; }
  default SettingsEditor<RTestUnitRunConfiguration> createConfigurationEditor() { return null; }
  default RunProfileState createCommandLineState(ExecutionEnvironment p0) throws ExecutionException { return null; }
  default void validateConfiguration(boolean p0) throws Exception { }
  default String getTestsFolderPath() { return null; }
  default String getTestScriptPath() { return null; }
  default String getTestMethodName() { return null; }
  default AbstractRubyTestsRunConfigurationParams.TestType getTestType() { return null; }
  default String getTestFileMask() { return null; }
  default String getRunnerOptions() { return null; }
  default void setTestsFolderPath(String p0) { }
  default <R> R asSysIndependentPath(String p0) { return null; }
  default void setTestScriptPath(String p0) { }
  default void setTestMethodName(String p0) { }
  default void setTestType(AbstractRubyTestsRunConfigurationParams.TestType p0) { }
  default void setTestFileMask(String p0) { }
  default void setRunnerOptions(String p0) { }
  default void readExternal(Element p0) throws InvalidDataException { }
  default void writeExternal(Element p0) throws WriteExternalException { }
  default boolean isDrbEnabled() { return false; }
  default void setDrbEnabled(boolean p0) { }
  public static class RTestUnitRunConfigurationEditor {
  }
}
