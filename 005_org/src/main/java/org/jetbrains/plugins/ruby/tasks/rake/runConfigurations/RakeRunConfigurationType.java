/*
 * Declares the Rake run configuration type, which owns a single RakeRunConfigurationFactory.
 * getInstance finds the registered instance through ConfigurationTypeUtil. createConfiguration
 * asks the project's RunManager for new settings named after the task, then binds the module and
 * task name to the contained configuration.
 */
package org.jetbrains.plugins.ruby.tasks.rake.runConfigurations;

import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.openapi.module.Module;

import icons.RubyIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;

public class RakeRunConfigurationType implements ConfigurationType {

  /**
   * Created once per type instance with this type passed in; getRakeFactory and
   * getConfigurationFactories both hand out this same object.
   */
  private final RakeRunConfigurationFactory myFactory = new RakeRunConfigurationFactory(this);

  @NonNls
  public static final String ID = "RakeRunConfigurationType";

  @NonNls
  private static final String rakeTypeName = "Rake";

  public static RakeRunConfigurationType getInstance() {
    return ConfigurationTypeUtil.findConfigurationType(RakeRunConfigurationType.class);
  }

  public String getDisplayName() {
    return rakeTypeName;
  }

  public String getConfigurationTypeDescription() {
    return RBundle.message("run.configuration.rake.description");
  }

  public Icon getIcon() {
    return RubyIcons.Rake.Rake_runConfiguration;
  }

  @NotNull
  public String getId() {
    return ID;
  }

  public RakeRunConfigurationFactory getRakeFactory() {
    return this.myFactory;
  }

  public ConfigurationFactory[] getConfigurationFactories() {
    // Each call allocates a new array, but its only element is the shared factory.
    return new ConfigurationFactory[]{this.myFactory};
  }

  @SuppressWarnings("WeakerAccess")
  public RunnerAndConfigurationSettings createConfiguration(final Module module, @NonNls final String taskName) {
    // module must be non-null, since its project is read here.
    final RunManager runManager = RunManager.getInstance(module.getProject());

    // Only the module and task name are filled in afterwards; unlike the factory's
    // createConfigurationSettings, no arguments, environment variables or test frameworks are set.
    final RunnerAndConfigurationSettings settings = runManager.createRunConfiguration(taskName, this.myFactory);
    final RakeRunConfiguration cfg = (RakeRunConfiguration)settings.getConfiguration();
    cfg.setModule(module);
    cfg.setTaskName(taskName);

    return settings;
  }
}
