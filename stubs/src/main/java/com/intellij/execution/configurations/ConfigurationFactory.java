package com.intellij.execution.configurations;

/** Stand-in for com.intellij.execution.configurations.ConfigurationFactory: only what this project calls, see stubs/README.md. */
public class ConfigurationFactory {
  private ConfigurationType myType;

  public ConfigurationFactory() {}

  protected ConfigurationFactory(ConfigurationType type) {
    myType = type;
  }

  public ConfigurationType getType() { return myType; }

  /** A new configuration of this factory's type, as the host makes one for a run. */
  public RunConfiguration createTemplateConfiguration(com.intellij.openapi.project.Project project) { return null; }
}
