/*
 * Builds Ruby run configurations for one configuration type. It hands construction to a function,
 * then lets the applicable extensions adjust the resulting template. The function is given to the
 * public constructor or set later through setFactoryMethod.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.util.Function;

/**
 * Factory of a Ruby run configuration type: the function makes the configuration, and new ones get
 * the module they run in.
 */
public class RubyRunConfigurationFactoryBase extends ConfigurationFactory {
  /**
   * Must be set before createTemplateConfiguration runs; the protected constructor leaves it null,
   * and calling fun on null throws a NullPointerException.
   */
  private Function<Project, ? extends AbstractRubyRunConfiguration> myFactoryMethod;

  /**
   * Subclasses using this constructor must call setFactoryMethod before a template is made.
   */
  protected RubyRunConfigurationFactoryBase(final ConfigurationType type) {
    super(type);
  }

  public RubyRunConfigurationFactoryBase(final ConfigurationType type,
                                            final Function<Project, ? extends AbstractRubyRunConfiguration> factoryMethod) {
    super(type);
    myFactoryMethod = factoryMethod;
  }

  public void setFactoryMethod(final Function<Project, ? extends AbstractRubyRunConfiguration> factoryMethod) {
    myFactoryMethod = factoryMethod;
  }

  @Override
  public RunConfiguration createTemplateConfiguration(final Project project) {
    final AbstractRubyRunConfiguration configuration = myFactoryMethod.fun(project);
    // Extensions adjust the configuration before it is returned, so their defaults become part of
    // the template.
    RubyRunConfigurationExtensionsManager.getInstance().extendTemplateConfiguration(configuration);
    return configuration;
  }

  /** A configuration made for a module runs in that module. */
  protected void initWithDefaultModule(final AbstractRubyRunConfiguration configuration, final Module module) {
    configuration.setModule(module);
  }
}
