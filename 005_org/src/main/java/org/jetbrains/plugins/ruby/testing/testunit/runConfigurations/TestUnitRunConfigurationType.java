/*
 * Declares the Test::Unit run configuration type: a fixed ID, a display name and description from
 * the message bundle, an icon, and one factory that creates RTestUnitRunConfiguration instances
 * with an empty name. getInstance finds the registered instance of this type; the producer uses it
 * to get its factory. The static DRb helper is also called by the producer while it sets up a
 * configuration.
 */
package org.jetbrains.plugins.ruby.testing.testunit.runConfigurations;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.openapi.project.Project;
import com.intellij.util.Function;

import icons.RubyIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.spork.SporkUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationFactoryBase;

public class TestUnitRunConfigurationType implements ConfigurationType {

  /**
   * The function refers to the factory field itself. This works because the field is read only
   * when the factory creates a configuration, after construction has finished.
   */
  private final ConfigurationFactory factory = new RubyRunConfigurationFactoryBase(this, new Function<Project, AbstractRubyRunConfiguration>() {
    @Override
    public AbstractRubyRunConfiguration fun(final Project project) {
      return new RTestUnitRunConfiguration(project, factory, "");
    }
  });

  /**
   * Returned by getId as the type's identifier.
   */
  @NonNls public static final String ID = "TestUnitRunConfigurationType";

  @Override
  public String getDisplayName() {
    return RBundle.message("run.configuration.tests.display.name");
  }

  @Override
  public String getConfigurationTypeDescription() {
    return RBundle.message("run.configuration.tests.description");
  }

  @Override
  public Icon getIcon() {
    return RubyIcons.Ruby.Configuration.Ruby_test_unit;
  }

  @NotNull
  @Override
  public String getId() {
    return ID;
  }

  @Override
  public ConfigurationFactory[] getConfigurationFactories() {
    // Each call returns a new array holding the same single factory.
    return new ConfigurationFactory[]{factory};
  }

  public static TestUnitRunConfigurationType getInstance() {
    return ConfigurationTypeUtil.findConfigurationType(TestUnitRunConfigurationType.class);
  }

  /**
   * Turns DRb on only when a Spork DRb server is running for the project, and never turns it off.
   */
  static void setDrbOptionIfServerIsRunning(final Project project, RTestUnitRunConfiguration configuration) {
    if (SporkUtil.isSporkDrbServerRunning(project)) {
      configuration.setDrbEnabled(true);
    }
  }
}
