/*
 * Creates and reuses Rack run configurations for files that RackUtil recognises as Rack configs.
 * createConfigurationByElement rejects contexts without a project, a file or a Rack config, then
 * hands off to createRackRunConfiguration. That method builds new settings and fills in the
 * module, working directory, config file name and Ruby arguments, then lets registered extensions
 * adjust the result. It also records the PSI element that getSourceElement reports.
 * findExistingByElement instead returns an existing Rack configuration whose script path matches
 * the selected file. sourceElement is the only state shared between calls, and only a successful
 * creation updates it.
 */
package org.jetbrains.plugins.ruby.rack.run;

import com.intellij.execution.Location;
import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.junit.RuntimeConfigurationProducer;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rack.RackUtil;
import org.jetbrains.plugins.ruby.ruby.RubyUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationExtensionsManager;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUIUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;

public class RackRunConfigurationProducer extends RuntimeConfigurationProducer {

    /**
     * Element behind the most recent successful creation. It is null until one succeeds and keeps
     * its old value when creation returns null.
     */
    private PsiElement sourceElement;

    public RackRunConfigurationProducer() {
        super(RackRunConfigurationType.getInstance());
    }

    @Override
    public PsiElement getSourceElement() {
        return sourceElement;
    }

    @Override
    protected RunnerAndConfigurationSettings findExistingByElement(final Location location,
                                                                   @NotNull final RunnerAndConfigurationSettings[] existingConfigurations,
                                                                   ConfigurationContext context) {
        // The first matching configuration wins. Non-Rack configurations, and those with no script
        // path, are skipped rather than ending the search.
        for (RunnerAndConfigurationSettings existingConfiguration : existingConfigurations) {
            final RunConfiguration existingConfigurationConfiguration = existingConfiguration.getConfiguration();
            if (existingConfigurationConfiguration instanceof RackRunConfiguration) {
                RackRunConfiguration rackRunConfiguration = ((RackRunConfiguration) existingConfigurationConfiguration);
                String configFilenameForRun = rackRunConfiguration.getRackScriptPath();
                VirtualFile selectedFile = location.getVirtualFile();
                if (configFilenameForRun == null || selectedFile == null)
                    continue;
                String selectedPath = selectedFile.getPath();
                // Plain string equality on the full path. For example, a file at /app/config.ru
                // matches only when getRackScriptPath returns exactly "/app/config.ru".
                if (selectedPath.equals(configFilenameForRun)) {
                    return existingConfiguration;
                }
            }
        }
        return null;
    }

    @Override
    protected RunnerAndConfigurationSettings createConfigurationByElement(Location location, ConfigurationContext context) {
        Project project = context.getProject();
        if (project == null) return null;
        VirtualFile selectedFile = location.getVirtualFile();
        if (selectedFile == null) return null;
        // Files that are not Rack configs produce nothing, so this producer offers no
        // configuration for them.
        if (!RackUtil.isRackConfig(project, selectedFile)) return null;
        // The configuration is named after the file alone, e.g. "config.ru".
        String name = selectedFile.getName();
        return createRackRunConfiguration(project, selectedFile, location.getPsiElement(), location, name);
    }

    @Nullable
    private RunnerAndConfigurationSettings createRackRunConfiguration(Project project,
                                                                      @NotNull VirtualFile configFile,
                                                                      PsiElement psiElement,
                                                                      @NotNull Location location,
                                                                      @Nullable String name) {
        RunnerAndConfigurationSettings settings = RunManager.getInstance(project).createRunConfiguration(name, getConfigurationFactory());
        // The cast relies on this producer's factory creating AbstractRubyRunConfiguration
        // instances.
        final AbstractRubyRunConfiguration configuration = ((AbstractRubyRunConfiguration) settings.getConfiguration());
        /*
           Set modules
           Set paths
        */
        Module module = ModuleUtil.findModuleForFile(configFile, project);
        configuration.setModule(module);
        // The module is assigned before this check. When the file belongs to no module, the
        // freshly created settings are dropped, null is returned and sourceElement stays
        // unchanged.
        if (module == null) return null;

        // The working directory is derived from the config file and its module.
        RunConfigurationUIUtil.setWorkingDirectoryIfNotDefinedByUser(configFile, configuration, module);

        RackRunConfiguration config = (RackRunConfiguration) configuration;

        // Only the file name is stored, not its path.
        config.setConfig(configFile.getName());
        // The Ruby interpreter arguments come from RubyUtil.SYNC_IO_ARGUMENTS.
        RunConfigurationUtil.setupRubyArgs(config, RunConfigurationUtil.collectArguments(RubyUtil.SYNC_IO_ARGUMENTS));

        // Extensions run after every base field is set, so they see the finished configuration.
        RubyRunConfigurationExtensionsManager.getInstance().extendCreatedConfiguration(config, location);
        this.sourceElement = psiElement;

        return settings;
    }

    /**
     * Always returns -1, so this producer reports itself as less than any object it is compared
     * with.
     */
    public int compareTo(final Object o) {
        return -1;
    }

}
