/*
 * Registers the Ruby script run configuration type and its one factory, and builds ready-to-run
 * settings for a module, script path, arguments and environment. The factory is an inner class so
 * that it can hand the enclosing type to its base class and create each new RubyRunConfiguration
 * through a Function callback. createConfigurationSettings first obtains settings from
 * RunConfigurationUtil. It then fills in that configuration's name, script path, joined arguments
 * and environment entries, and finally applies the module defaults.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.Function;

import icons.RubyIcons;

import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.run.configuration.rubyScript.RubyRunConfiguration;

public class RubyRunConfigurationType implements ConfigurationType {
  /**
   * The only factory instance. Both getConfigurationFactories and getRubyScriptFactory return it,
   * and the cast in getRubyScriptFactory holds because it is always created as a
   * RubyRunConfigurationFactory.
   */
  private final ConfigurationFactory factory = new RubyRunConfigurationFactory();
  @NonNls public static final String ID = "RubyRunConfigurationType";

  public String getDisplayName() {
    return RBundle.message("run.configuration.type.name");
  }

  public String getConfigurationTypeDescription() {
    return RBundle.message("run.configuration.type.description");
  }

  public Icon getIcon() {
    return RubyIcons.Ruby.Configuration.Ruby_script;
  }

  @NotNull
  public String getId() {
    return ID;
  }

  public ConfigurationFactory[] getConfigurationFactories() {
    return new ConfigurationFactory[]{factory};
  }

  public RubyRunConfigurationFactory getRubyScriptFactory() {
    return (RubyRunConfigurationFactory)factory;
  }

  public static RubyRunConfigurationType getInstance() {
    // Looks up the instance registered with the platform instead of constructing a new one, so
    // callers share the registered type and its factory.
    return ConfigurationTypeUtil.findConfigurationType(RubyRunConfigurationType.class);
  }

  public class RubyRunConfigurationFactory extends RubyRunConfigurationFactoryBase {
    public RubyRunConfigurationFactory() {
      // Callback used by the base factory to build each configuration: a RubyRunConfiguration with
      // an empty name, bound to the outer factory field.
      super(RubyRunConfigurationType.this, new Function<Project, AbstractRubyRunConfiguration>() {
        public AbstractRubyRunConfiguration fun(Project project) {
          return new RubyRunConfiguration(project, factory, "");
        }
      });
    }

    public RunnerAndConfigurationSettings createConfigurationSettings(@NotNull final Module module,
                                                                      @NotNull final String name,
                                                                      @NotNull final String scriptPath,
                                                                      @NotNull final String[] args,
                                                                      @NotNull final Map<String, String> envs) {
      // Settings start with an empty name, and initConfiguration then sets the real one. The cast
      // on the next line relies on this factory's callback producing RubyRunConfiguration.
      final RunnerAndConfigurationSettings settings = RunConfigurationUtil.createSettings(module.getProject(), this, "");
      initConfiguration(module, (RubyRunConfiguration)settings.getConfiguration(), name, scriptPath, args, envs);
      return settings;
    }

    private void initConfiguration(Module module, RubyRunConfiguration configuration, @NotNull String name, @NotNull String scriptPath,
                                   @NotNull String[] args, @NotNull Map<String, String> envs) {
      configuration.setName(name);
      configuration.setScriptPath(scriptPath);
      final String scriptArgs = RunConfigurationUtil.argsToString(args);
      // An empty argument array joins to an empty string, and in that case any script arguments
      // already on the configuration are left as they are.
      if (!StringUtil.isEmpty(scriptArgs)) {
        configuration.setScriptArgs(scriptArgs);
      }
      final Map<String,String> configEnvs = configuration.getEnvs();
      // Each given entry is put into the map returned by getEnvs. Keys already present are
      // overwritten, and keys not in envs stay.
      for (Map.Entry<String, String> env : envs.entrySet()) {
        configEnvs.put(env.getKey(), env.getValue());
      }

      initWithDefaultModule(configuration, module);
    }
  }
}
