/*
 * Creates and fills Rake run configurations. The constructor registers a factory function that
 * makes blank RakeRunConfiguration objects. createConfigurationSettings obtains settings from
 * RunConfigurationUtil and hands the contained configuration to initConfiguration.
 * initConfiguration sets the name, task, arguments, extra environment variables and test
 * framework, then ends with initWithDefaultModule. That last step also derives the working
 * directory from the module's Rake home directory.
 */
package org.jetbrains.plugins.ruby.tasks.rake.runConfigurations;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Function;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationFactoryBase;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.tasks.rake.RakeUtil;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;

public class RakeRunConfigurationFactory extends RubyRunConfigurationFactoryBase {
  public RakeRunConfigurationFactory(RakeRunConfigurationType type) {
    super(type);
    setFactoryMethod(new Function<Project, AbstractRubyRunConfiguration>() {
      public AbstractRubyRunConfiguration fun(final Project project) {
        return new RakeRunConfiguration(project, RakeRunConfigurationFactory.this, "");
      }
    });
  }

  protected void initWithDefaultModule(final AbstractRubyRunConfiguration configuration, @NotNull final Module module) {
    super.initWithDefaultModule(configuration, module);
    final VirtualFile rakeHomeDir = RakeUtil.getRakeHomeDir(module);
    // A null Rake home directory sets the working directory to null, replacing anything the super
    // call may have set.
    configuration.setWorkingDirectory(rakeHomeDir != null ? rakeHomeDir.getPath() : null);
  }

  public RunnerAndConfigurationSettings createConfigurationSettings(@NotNull final Module module,
                                                                    @NotNull final String taskName,
                                                                    @NotNull final String[] taskArgs,
                                                                    final Map<String, String> additionalEnvs) {
    final RunnerAndConfigurationSettings settings = RunConfigurationUtil.createSettings(module.getProject(), this, "");
    // The cast assumes the settings hold a RakeRunConfiguration, which is what the factory
    // function registered in the constructor creates.
    initConfiguration(module, (RakeRunConfiguration)settings.getConfiguration(), taskName, taskArgs, additionalEnvs);
    return settings;
  }

  private void initConfiguration(final Module module,
                                 final RakeRunConfiguration conf,
                                 @NotNull final String taskName,
                                 final String[] taskArgs,
                                 final Map<String, String> additionalEnvs) {
    conf.setName(getDefaultConfigurationNameForTask(taskName));
    conf.setTaskName(taskName);
    final String taskArgsStr = RunConfigurationUtil.argsToString(taskArgs);
    // When the joined argument string is null or empty, setTaskArgs is skipped and the
    // configuration keeps its current task arguments.
    if (!StringUtil.isEmpty(taskArgsStr)) {
      conf.setTaskArgs(taskArgsStr);
    }

    // The extra variables are written into the configuration's own map, so a duplicate key takes
    // the value from additionalEnvs; additionalEnvs must not be null because entrySet is called on
    // it.
    final Map envs = conf.getEnvs();
    for (final Map.Entry<String, String> kv : additionalEnvs.entrySet()) {
      envs.put(kv.getKey(), kv.getValue());
    }

    // No required framework gives an empty list rather than a list holding null.
    final SupportedTestFramework testFramework = RakeUtil.taskRequiresTest(taskName);
    conf.setAttachedTestFrameworks(
      testFramework == null ? Collections.<SupportedTestFramework>emptyList() : Collections.singletonList(testFramework));

    // Runs after the task fields are set, so module defaults and the working directory are applied
    // last.
    initWithDefaultModule(conf, module);
  }

  @NotNull
  public static String getDefaultConfigurationNameForTask(@NotNull final String taskName) {
    return taskName;
  }
}
