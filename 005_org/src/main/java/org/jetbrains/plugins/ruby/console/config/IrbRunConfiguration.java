/*
 * A Ruby script configuration with one extra flag that tells a Rails console from plain irb. It
 * has its own serialization id, and its createInstance makes objects of this subclass rather than
 * of the plain script configuration.
 */
package org.jetbrains.plugins.ruby.console.config;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.project.Project;

import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.rubyScript.RubyRunConfiguration;

/** Run configuration of a Ruby console: the console script (irb or the Rails console) run with the module's SDK. */
public class IrbRunConfiguration extends RubyRunConfiguration {
  /**
   * The id that getSerializationId returns for console configurations.
   */
  public static final String IRB_RUN_CONFIGURATION = "IRB_RUN_CONFIGURATION";

  /**
   * False until set; the factory's createConfigurationSettings sets it from its railsConsole
   * argument.
   */
  private boolean myRailsConsole;

  public IrbRunConfiguration(final Project project, final ConfigurationFactory factory, final String name) {
    super(project, factory, name);
  }

  @Override
  protected AbstractRubyRunConfiguration createInstance() {
    // The new instance starts with the Rails flag false, since only the project, factory and name
    // are passed on.
    return new IrbRunConfiguration(getProject(), getFactory(), getName());
  }

  @Override
  protected String getSerializationId() {
    return IRB_RUN_CONFIGURATION;
  }

  /** True for a Rails console, false for plain irb. */
  public boolean isRailsConsole() {
    return myRailsConsole;
  }

  public void setRailsConsole(final boolean railsConsole) {
    myRailsConsole = railsConsole;
  }
}
