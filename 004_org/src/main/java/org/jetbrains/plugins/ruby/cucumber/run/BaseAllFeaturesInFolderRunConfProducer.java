/*
 * Builds a run configuration for all features in one directory. createRunConfiguration creates
 * named settings through the RunManager and requires the directory's module to have Ruby support.
 * It then calls initCucumberSpecificSettings and applyExtensionsToConfiguration in that order, and
 * subclasses extend both hooks.
 */
package org.jetbrains.plugins.ruby.cucumber.run;

import com.intellij.execution.Location;
import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractAllInFolderRunConfigurationProducer;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;

public abstract class BaseAllFeaturesInFolderRunConfProducer extends AbstractAllInFolderRunConfigurationProducer {

    public BaseAllFeaturesInFolderRunConfProducer(ConfigurationType configurationType,
                                                  Class<? extends AbstractRubyTestsRunConfigurationParams> configurationClass) {
        super(configurationType, configurationClass);
    }

    @Nullable
    protected RunnerAndConfigurationSettings createRunConfiguration(@NotNull final PsiDirectory psiDirectory, @NotNull final Location location) {
        final Project project = psiDirectory.getProject();
        final VirtualFile folder = psiDirectory.getVirtualFile();
        // The display name is a bundle message built from the folder's own name, not its full
        // path.
        final String name = RBundle.message("cucumber.run.configuration.test.default.name", folder.getName());
        final RunnerAndConfigurationSettings settings = RunManager.getInstance(project).createRunConfiguration(name, getConfigurationFactory());
        RunConfiguration configuration = settings.getConfiguration();

        // The factory is expected to produce a BaseCucumberRunConfiguration, and the cast fails
        // otherwise.
        final BaseCucumberRunConfiguration conf = (BaseCucumberRunConfiguration) configuration;

        final Module module = ModuleUtil.findModuleForFile(folder, project);
        // With no module, or with a module lacking Ruby support, the newly created settings are
        // dropped and null is returned.
        if ((module != null) && RModuleUtil.hasRubySupport(module)) {
            conf.setModule(module);
            initCucumberSpecificSettings(location, folder, conf, module);
            applyExtensionsToConfiguration(location, configuration);
            return settings;
        }

        return null;
    }

    protected abstract void applyExtensionsToConfiguration(Location location, RunConfiguration conf);

    protected void initCucumberSpecificSettings(@NotNull final Location location, @Nullable final VirtualFile folder, @NotNull final BaseCucumberRunConfiguration conf, @NotNull final Module module) {
        conf.setTestType(AbstractRubyTestsRunConfigurationParams.TestType.ALL_IN_FOLDER);
        conf.setFeaturesFolderPath(folder.getPath());
        // The shared helper keeps any working directory the user already set, and otherwise
        // derives one from the folder and module.
        BaseCucumberRunConfigurationProducer.setWorkingDirectory(folder, conf, module);
    }

    public int compareTo(final Object o) {
        // Returns -1 for every argument, so this producer always compares as the smaller one.
        return -1;
    }
}
