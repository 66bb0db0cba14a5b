package com.intellij.execution.configurations;

import com.intellij.openapi.module.Module;
import javax.swing.Icon;

/** Stand-in for com.intellij.execution.configurations.ConfigurationType: only what this project calls, see stubs/README.md. */
public interface ConfigurationType {
  com.intellij.openapi.extensions.ExtensionPointName<ConfigurationType> CONFIGURATION_TYPE_EP = com.intellij.openapi.extensions.ExtensionPointName.create("com.intellij.configurationType");
  default String getDisplayName() { return null; }
  default String getConfigurationTypeDescription() { return null; }
  default Icon getIcon() { return null; }
  default String getId() { return null; }
  default ConfigurationFactory[] getConfigurationFactories() { return null; }
  default void setModule(Module p0) { }
}
