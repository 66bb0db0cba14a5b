/*
 * The run configuration type for the Spork DRb server. It owns a single factory created with it,
 * which both getFactory and getConfigurationFactories return. getInstance looks up the instance
 * registered with the platform and does not build a new one.
 */
package org.jetbrains.plugins.ruby.rails.spork.run;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeUtil;

import icons.RubyIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/** The run configuration type of the Spork server, which preloads a Rails application for test runs. */
public class SporkServerRunConfigurationType implements ConfigurationType {
  private final SporkServerRunConfigurationFactory myFactory;

  public SporkServerRunConfigurationType() {
    // The factory is handed this type, so the two are made together and stay paired for the life
    // of the type.
    myFactory = new SporkServerRunConfigurationFactory(this);
  }

  public static SporkServerRunConfigurationType getInstance() {
    return ConfigurationTypeUtil.findConfigurationType(SporkServerRunConfigurationType.class);
  }

  @Override
  public String getDisplayName() {
    return "Spork DRb server";
  }

  @Override
  public String getConfigurationTypeDescription() {
    return "Spork DRb server run configuration";
  }

  @Override
  public Icon getIcon() {
    return RubyIcons.Ruby.Configuration.Run_spork_server;
  }

  @Override
  @NotNull
  public String getId() {
    // Configurations are matched to their type by this id, so it must stay stable.
    return "SporkServerRunConfigurationType";
  }

  public SporkServerRunConfigurationFactory getFactory() {
    return myFactory;
  }

  @Override
  public ConfigurationFactory[] getConfigurationFactories() {
    // A new array is made on each call, but it always holds the same factory.
    return new ConfigurationFactory[]{myFactory};
  }
}
