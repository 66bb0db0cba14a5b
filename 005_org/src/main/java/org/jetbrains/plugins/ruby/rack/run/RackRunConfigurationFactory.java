/*
 * Registers with the base factory a function that builds a Rack run configuration for a project.
 * Each call makes a new configuration with an empty name and this factory as its owner.
 */
package org.jetbrains.plugins.ruby.rack.run;

import com.intellij.openapi.project.Project;
import com.intellij.util.Function;

import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationFactoryBase;

/** Makes Rack run configurations. */
public class RackRunConfigurationFactory extends RubyRunConfigurationFactoryBase {
  public RackRunConfigurationFactory(final RackRunConfigurationType type) {
    super(type);
    setFactoryMethod(new Function<Project, AbstractRubyRunConfiguration>() {
      @Override
      public AbstractRubyRunConfiguration fun(final Project project) {
        return new RackRunConfiguration(project, RackRunConfigurationFactory.this, "");
      }
    });
  }
}
