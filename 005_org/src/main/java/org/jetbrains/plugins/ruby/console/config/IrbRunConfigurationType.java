/*
 * Registers the console configuration type and its single factory with the platform. The factory
 * makes blank IrbRunConfiguration objects through the function it hands to its base class.
 * createConfigurationSettings fills one in for a module: name, script path, joined arguments and
 * Rails flag, then binds it to the module. getInstance looks the type up in the platform's
 * registry, so the factory reached through it is the one the platform uses.
 */
package org.jetbrains.plugins.ruby.console.config;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.Function;

import icons.RubyIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationFactoryBase;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;

/** Run configuration type of the Ruby consoles: irb and the Rails console, run as a script of the module's SDK. */
public class IrbRunConfigurationType implements ConfigurationType {
  @NonNls public static final String ID = "IrbRunConfigurationType";
  /**
   * One factory per type instance; getConfigurationFactories and getFactory both hand out this
   * same object.
   */
  private final IrbRunConfigurationFactory myFactory = new IrbRunConfigurationFactory();

  public String getDisplayName() {
    return "IRB console";
  }

  public String getConfigurationTypeDescription() {
    return "Interactive Ruby console";
  }

  public Icon getIcon() {
    return RubyIcons.Ruby.Configuration.Ruby_script;
  }

  @NotNull
  public String getId() {
    return ID;
  }

  public ConfigurationFactory[] getConfigurationFactories() {
    // A new array on every call, always holding the same single factory.
    return new ConfigurationFactory[]{myFactory};
  }

  public IrbRunConfigurationFactory getFactory() {
    return myFactory;
  }

  /** The registered instance (null where none is registered). */
  public static IrbRunConfigurationType getInstance() {
    return ConfigurationTypeUtil.findConfigurationType(IrbRunConfigurationType.class);
  }

  public class IrbRunConfigurationFactory extends RubyRunConfigurationFactoryBase {
    public IrbRunConfigurationFactory() {
      // The function reads the outer myFactory when it is called, not when it is created; the
      // field holds this factory once the constructor has returned. Each configuration it makes
      // starts with an empty name.
      super(IrbRunConfigurationType.this, new Function<Project, AbstractRubyRunConfiguration>() {
        public AbstractRubyRunConfiguration fun(Project project) {
          return new IrbRunConfiguration(project, myFactory, "");
        }
      });
    }

    /**
     * Settings of a console configuration of the module that runs the script (irb or the Rails console script) with
     * the arguments; railsConsole tells a Rails console from plain irb.
     */
    public RunnerAndConfigurationSettings createConfigurationSettings(@NotNull final Module module,
                                                                      @NotNull final String name,
                                                                      @NotNull final String scriptPath,
                                                                      @NotNull final String[] args,
                                                                      final boolean railsConsole) {
      // The settings are created with an empty name, and the configuration is renamed on the next
      // lines.
      final RunnerAndConfigurationSettings settings = RunConfigurationUtil.createSettings(module.getProject(), this, "");
      final IrbRunConfiguration configuration = (IrbRunConfiguration)settings.getConfiguration();
      configuration.setName(name);
      configuration.setScriptPath(scriptPath);
      // StringUtil.isEmpty accepts null as well as "", and in both cases setScriptArgs is not
      // called, so the configuration keeps the script arguments it was created with.
      final String scriptArgs = RunConfigurationUtil.argsToString(args);
      if (!StringUtil.isEmpty(scriptArgs)) {
        configuration.setScriptArgs(scriptArgs);
      }
      configuration.setRailsConsole(railsConsole);
      // Binds the filled configuration to the given module as the last step before the settings
      // are returned.
      initWithDefaultModule(configuration, module);
      return settings;
    }
  }
}
