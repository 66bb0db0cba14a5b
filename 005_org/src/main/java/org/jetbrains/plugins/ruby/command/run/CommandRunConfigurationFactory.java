/*
 * Creates gem command run configurations and gives each one made for a module a default working
 * directory. The constructor registers a factory method that builds an unnamed
 * CommandRunConfiguration for a project. createConfigurationSettings and initWithDefaultModule
 * then both set the working directory from getWorkingDirectory, which reads the module's content
 * roots.
 */
package org.jetbrains.plugins.ruby.command.run;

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

public class CommandRunConfigurationFactory extends RubyRunConfigurationFactoryBase {

    public CommandRunConfigurationFactory(final CommandRunConfigurationType type) {
        super(type);

        setFactoryMethod(new Function<Project, AbstractRubyRunConfiguration>() {
            public AbstractRubyRunConfiguration fun(final Project dom) {
                return new CommandRunConfiguration(dom, CommandRunConfigurationFactory.this, "");
            }
        });
    }

    public RunnerAndConfigurationSettings createConfigurationSettings(@NotNull final Module module,
                                                                      @NotNull final String configName) {
        final String workingDirectory = getWorkingDirectory(module);

        final RunnerAndConfigurationSettings settings = RunConfigurationUtil.createSettings(module.getProject(),
                                                                                            this,
                                                                                            "");

        // The cast succeeds only if the settings returned by createSettings wrap a
        // CommandRunConfiguration; any other configuration type throws ClassCastException here.
        final CommandRunConfiguration configuration = (CommandRunConfiguration)settings.getConfiguration();
        configuration.setWorkingDirectory(workingDirectory);

        return settings;
    }

    @Override
    protected void initWithDefaultModule(final AbstractRubyRunConfiguration configuration, @NotNull final Module module) {
        // The base initialisation runs before the working directory is set, so the module's path
        // replaces any working directory the base step may have chosen.
        super.initWithDefaultModule(configuration, module);
        configuration.setWorkingDirectory(getWorkingDirectory(module));
    }

    @Nullable
    private static String getWorkingDirectory(@NotNull final Module module) {
        final ModuleRootManager mm = ModuleRootManager.getInstance(module);
        String workingDirectory = null;

        if (mm != null) {
            final VirtualFile[] roots = mm.getContentRoots();
            if (roots.length == 1) {
                VirtualFile contentRoot = ArrayUtil.getFirstElement(roots);
                if (contentRoot != null) {
                    workingDirectory = contentRoot.getPath();
                }
            }
        }

        return workingDirectory;
    }
}
