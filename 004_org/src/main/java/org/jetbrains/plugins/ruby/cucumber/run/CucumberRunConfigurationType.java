/*
 * Registers the Cucumber kind of run configuration with the IDE. It gives a display name, a
 * description, a fixed ID and one factory. The factory builds each new configuration through the
 * callback defined in the field. getInstance returns the registered object, and the DRb helper
 * only ever switches DRb on.
 */
package org.jetbrains.plugins.ruby.cucumber.run;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.openapi.project.Project;

import com.intellij.util.Function;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.spork.SporkUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationFactoryBase;

/**
 * Configuration type for Cucumber runs. Written from its callers: the type itself and the DRb option; its factory
 * (which makes CucumberRunConfiguration instances) is not among the members they use.
 */
public class CucumberRunConfigurationType implements ConfigurationType {
  /**
   * Each call of the callback makes a new CucumberRunConfiguration tied to this factory.
   */
  private final ConfigurationFactory factory = new RubyRunConfigurationFactoryBase(this, new Function<Project, AbstractRubyRunConfiguration>() {
    @Override
    public AbstractRubyRunConfiguration fun(final Project project) {
      return new CucumberRunConfiguration(project, factory, "");
    }
  });

  /** A stable identifier: saved configurations are matched to this type by it. */
  @NonNls public static final String ID = "CucumberRunConfigurationType";

  public String getDisplayName() {
    return "Cucumber";
  }

  public String getConfigurationTypeDescription() {
    return "Cucumber run configuration";
  }

  @NotNull
  public String getId() {
    return ID;
  }

  public ConfigurationFactory[] getConfigurationFactories() {
    // A new array on each call, always holding the same single factory.
    return new ConfigurationFactory[]{factory};
  }

  /** The instance registered with the host, not a new one. */
  public static CucumberRunConfigurationType getInstance() {
    return ConfigurationTypeUtil.findConfigurationType(CucumberRunConfigurationType.class);
  }

  /** Turns DRb on when a Spork DRb server is running (never off, so what the user set stays). */
  public static void setDrbOptionIfServerIsRunning(final Project project, final BaseCucumberRunConfiguration configuration) {
    // The server state is read once, at call time, so a server started later has no effect on this
    // configuration.
    if (SporkUtil.isSporkDrbServerRunning(project)) {
      configuration.setDrbEnabled(true);
    }
  }
}
