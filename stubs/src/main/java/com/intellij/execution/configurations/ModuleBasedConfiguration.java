package com.intellij.execution.configurations;

/** Stand-in for com.intellij.execution.configurations.ModuleBasedConfiguration: a run configuration bound to a module. */
public class ModuleBasedConfiguration<T extends RunConfigurationModule> extends RunConfigurationBase {
  private final T myModule;

  public ModuleBasedConfiguration() {
    myModule = null;
  }

  public ModuleBasedConfiguration(String name, T configurationModule, ConfigurationFactory factory) {
    super(configurationModule.getProject(), factory, name);
    myModule = configurationModule;
  }

  public T getConfigurationModule() { return myModule; }

  public void checkConfiguration() throws RuntimeConfigurationException { }

}
