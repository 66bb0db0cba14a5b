package com.intellij.execution.junit;

import com.intellij.execution.Location;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.psi.PsiElement;

/**
 * Stand-in for com.intellij.execution.junit.RuntimeConfigurationProducer (extension configurationProducer): makes a
 * configuration of its type for a location, as the host's "run the file" context action asks it.
 */
public class RuntimeConfigurationProducer {
  private final ConfigurationType myConfigurationType;
  private RunnerAndConfigurationSettings mySettings;

  public RuntimeConfigurationProducer(ConfigurationType configurationType) {
    myConfigurationType = configurationType;
  }

  public ConfigurationFactory getConfigurationFactory() {
    ConfigurationFactory[] factories = myConfigurationType == null ? null : myConfigurationType.getConfigurationFactories();
    return factories == null || factories.length == 0 ? null : factories[0];
  }

  public PsiElement getSourceElement() {
    return null;
  }

  protected RunnerAndConfigurationSettings findExistingByElement(Location location, RunnerAndConfigurationSettings[] existingConfigurations,
                                                                 ConfigurationContext context) {
    return null;
  }

  protected RunnerAndConfigurationSettings createConfigurationByElement(Location location, ConfigurationContext context) {
    return null;
  }

  /** Has the producer make its configuration for the location; this producer, holding it, or null when it makes none. */
  public RuntimeConfigurationProducer createProducer(Location location, ConfigurationContext context) {
    // Stores the result on this producer itself, so a later call replaces it; IntelliJ's version
    // works on a clone and skips a null location.
    mySettings = createConfigurationByElement(location, context);
    return mySettings == null ? null : this;
  }

  public RunConfiguration getConfiguration() {
    return mySettings == null ? null : mySettings.getConfiguration();
  }
}
