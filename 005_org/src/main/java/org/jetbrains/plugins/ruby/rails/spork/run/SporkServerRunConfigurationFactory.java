/*
 * Creates Spork server run configurations. The factory method registered in the constructor makes
 * a bare configuration with an empty name. createConfigurationSettings gets settings through
 * RunConfigurationUtil, then fills in the module, script, arguments and test framework. The cast
 * there depends on that factory method producing SporkServerRunConfiguration.
 */
package org.jetbrains.plugins.ruby.rails.spork.run;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.util.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationFactoryBase;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;

/** Makes Spork server run configurations. */
public class SporkServerRunConfigurationFactory extends RubyRunConfigurationFactoryBase {
  public SporkServerRunConfigurationFactory(@NotNull final SporkServerRunConfigurationType type) {
    super(type);
    // The configuration this function returns is the one the settings below hold, which is why
    // casting it to SporkServerRunConfiguration is safe.
    setFactoryMethod(new Function<Project, AbstractRubyRunConfiguration>() {
      @Override
      public AbstractRubyRunConfiguration fun(final Project project) {
        // The name starts empty and is set later by whoever creates the configuration.
        return new SporkServerRunConfiguration(project, SporkServerRunConfigurationFactory.this, "");
      }
    });
  }

  /** Settings of a new configuration named name running the Spork script of module for the test framework. */
  public RunnerAndConfigurationSettings createConfigurationSettings(@NotNull final Module module,
                                                                    @NotNull final String name,
                                                                    @NotNull final String scriptPath,
                                                                    @NotNull final String[] scriptArgs,
                                                                    @NotNull final SupportedTestFramework framework) {
    final RunnerAndConfigurationSettings settings = RunConfigurationUtil.createSettings(module.getProject(), this, name);
    final SporkServerRunConfiguration conf = (SporkServerRunConfiguration)settings.getConfiguration();
    // The name is set on the configuration itself as well as passed to createSettings.
    conf.setName(name);
    conf.setModule(module);
    conf.setScriptPath(scriptPath);
    // The argument array is stored as a single string joined by RunConfigurationUtil.argsToString.
    conf.setScriptArgs(RunConfigurationUtil.argsToString(scriptArgs));
    conf.setTestFramework(framework);
    return settings;
  }
}
