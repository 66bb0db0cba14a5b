/*
 * Registers RSpec as a kind of run configuration. The host asks it for its id, name, icon and
 * factories, and the single factory builds each new RSpecRunConfiguration for the given project
 * with an empty name. getInstance finds the registered object, and setDrbOptionIfServerIsRunning
 * adjusts a configuration from the state of the Spork server.
 */
package org.jetbrains.plugins.ruby.rspec.run;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.openapi.project.Project;
import com.intellij.util.Function;

import icons.RubyIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.spork.SporkUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationFactoryBase;

/** Configuration type for RSpec runs, with a single factory that creates RSpecRunConfiguration instances. */
public class RSpecRunConfigurationType implements ConfigurationType {
  /**
   * The anonymous function reads factory only when it runs, after this field has been assigned, so
   * each new configuration gets the finished factory.
   */
  private final ConfigurationFactory factory = new RubyRunConfigurationFactoryBase(this, new Function<Project, AbstractRubyRunConfiguration>() {
    @Override
    public AbstractRubyRunConfiguration fun(final Project project) {
      return new RSpecRunConfiguration(project, factory, "");
    }
  });

  /** A stable identifier: saved configurations are matched to this type by it. */
  @NonNls public static final String ID = "RSpecRunConfigurationType";

  public String getDisplayName() {
    return "RSpec";
  }

  public String getConfigurationTypeDescription() {
    return "RSpec run configuration";
  }

  public Icon getIcon() {
    return RubyIcons.Rspec.Rspec_runConfigurations;
  }

  @NotNull
  public String getId() {
    return ID;
  }

  public ConfigurationFactory[] getConfigurationFactories() {
    // Each call returns a new array that holds the one shared factory.
    return new ConfigurationFactory[]{factory};
  }

  /** The instance registered with the host, not a new one. */
  public static RSpecRunConfigurationType getInstance() {
    return ConfigurationTypeUtil.findConfigurationType(RSpecRunConfigurationType.class);
  }

  /** Turns DRb on when a Spork DRb server is running (never off, so what the user set stays). */
  static void setDrbOptionIfServerIsRunning(final Project project, final RSpecRunConfiguration configuration) {
    // Checked anew on every call, so the result follows the server's state at that moment.
    if (SporkUtil.isSporkDrbServerRunning(project)) {
      configuration.setDrbEnabled(true);
    }
  }
}
