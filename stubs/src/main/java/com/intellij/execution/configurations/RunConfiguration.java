package com.intellij.execution.configurations;

/** Stand-in for com.intellij.execution.configurations.RunConfiguration: only what this project calls, see stubs/README.md. */
public class RunConfiguration extends RunProfile {
  /** What runs the configuration: the host calls it when the configuration is started. */
  public RunProfileState getState(com.intellij.execution.Executor executor, com.intellij.execution.runners.ExecutionEnvironment env)
    throws com.intellij.execution.ExecutionException { return null; }
  public void checkConfiguration() throws RuntimeConfigurationException { }
  public String getName() { return null; }
  public ConfigurationType getType() { return null; }
  public com.intellij.openapi.project.Project getProject() { return null; }
  /** The configuration's page in the host's Run/Debug Configurations dialog. */
  public com.intellij.openapi.options.SettingsEditor<? extends RunConfiguration> getConfigurationEditor() { return null; }
}
