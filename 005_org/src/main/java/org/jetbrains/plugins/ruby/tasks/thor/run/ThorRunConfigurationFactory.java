/*
 * Creates Thor run configurations for a project and prepares them for a module. The factory method
 * passed to the base class builds an unnamed configuration. createConfigurationSettings names a
 * new configuration after the task, sets its task name, and sets its working directory. Both that
 * method and the default-module setup take the working directory from the module's content roots,
 * and it is set only when the module has exactly one content root.
 */
package org.jetbrains.plugins.ruby.tasks.thor.run;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationFactoryBase;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;

public class ThorRunConfigurationFactory extends RubyRunConfigurationFactoryBase {
  public ThorRunConfigurationFactory(ThorRunConfigurationType type) {
    super(type);

    setFactoryMethod(new Function<Project, AbstractRubyRunConfiguration>() {
      @Override
      public AbstractRubyRunConfiguration fun(final Project project) {
        // The name is left empty here; createConfigurationSettings sets it afterwards from the
        // task name.
        return new ThorRunConfiguration(project, ThorRunConfigurationFactory.this, "");
      }
    });
  }

  public RunnerAndConfigurationSettings createConfigurationSettings(@NotNull final Module module,
                                                                    @NotNull final String taskName) {
    final String workingDirPath = getWorkingDirectory(module);
    final RunnerAndConfigurationSettings settings = RunConfigurationUtil.createSettings(
        module.getProject(), this, "");
    // The cast relies on the settings holding a configuration produced by this factory's method.
    final ThorRunConfiguration conf = (ThorRunConfiguration)settings.getConfiguration();

    // The task name serves both as the configuration's display name and as the task thor runs.
    conf.setName(taskName);
    conf.setTaskName(taskName);

    conf.setWorkingDirectory(workingDirPath);

    return settings;
  }

  @Override
  protected void initWithDefaultModule(AbstractRubyRunConfiguration runcfg, @NotNull final Module defaultModule) {
    super.initWithDefaultModule(runcfg, defaultModule);
    // This runs after the base initialisation and sets the working directory from the default
    // module.
    runcfg.setWorkingDirectory(getWorkingDirectory(defaultModule));
  }

  @Nullable
  private static String getWorkingDirectory(@NotNull final Module module) {
    // set working dir if module has only one content root
    final ModuleRootManager rootManager = ModuleRootManager.getInstance(module);
    if (rootManager != null) {
      final VirtualFile[] roots = rootManager.getContentRoots();
      // With zero or two content roots no directory is chosen, and the method returns null.
      if (roots.length == 1) {
        final VirtualFile parent = (VirtualFile) ArrayUtil.getFirstElement(roots);
        if (parent != null) {
          return parent.getPath();
        }
      }
    }

    return null;
  }
}
