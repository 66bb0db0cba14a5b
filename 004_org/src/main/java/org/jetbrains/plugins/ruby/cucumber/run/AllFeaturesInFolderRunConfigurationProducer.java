/*
 * Adapts the generic "all features in folder" producer to Cucumber run configurations. It narrows
 * when the producer applies and adds Cucumber-specific defaults after the base settings. It then
 * passes the finished configuration through the Ruby run configuration extensions. The base
 * class's createRunConfiguration calls the settings hook first and the extensions hook second.
 */
package org.jetbrains.plugins.ruby.cucumber.run;

import com.intellij.execution.Location;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.cucumber.CucumberUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationExtensionsManager;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkUtil;

public class AllFeaturesInFolderRunConfigurationProducer extends BaseAllFeaturesInFolderRunConfProducer implements Cloneable {

    public AllFeaturesInFolderRunConfigurationProducer() {
        super(CucumberRunConfigurationType.getInstance(), CucumberRunConfiguration.class);
    }

    /**
     * Assumes the configuration is a CucumberRunConfiguration, and any other params type fails the
     * cast with ClassCastException.
     */
    protected String getFolderPath(final AbstractRubyTestsRunConfigurationParams conf) {
        return ((CucumberRunConfiguration) conf).getFeaturesFolderPath();
    }

    /**
     * Applies only when three checks pass: the base check, the module qualifying for Cucumber, and
     * a non-null preferred Cucumber executable path for that module.
     */
    protected boolean isApplicable(@NotNull PsiElement element, @Nullable Module module) {
        boolean applicable = super.isApplicable(element, module);
        if (!applicable) return false;
        return CucumberRunConfigurationProducer.isApplicable(module) && CucumberUtil.determinePreferredCucumberExecutablePath(module, null) != null;
    }

    protected void initCucumberSpecificSettings(@NotNull Location location, @Nullable VirtualFile folder, @NotNull BaseCucumberRunConfiguration conf, @NotNull Module module) {
        // The base call sets the test type, folder path and working directory first, and only then
        // are the DRb, Rails environment and JRuby object space defaults added.
        super.initCucumberSpecificSettings(location, folder, conf, module);

        Project project = module.getProject();
        CucumberRunConfigurationType.setDrbOptionIfServerIsRunning(project, conf);
        CucumberUtil.setRailsDefaultTestEnvironment(conf, module);
        JRubySdkUtil.enableObjectSpaceIfNotOverriddenByUser(conf);
    }

    @Override
    protected void applyExtensionsToConfiguration(Location location, RunConfiguration conf) {
        RubyRunConfigurationExtensionsManager.getInstance().extendCreatedConfiguration((AbstractRubyRunConfiguration) conf, location);
    }
}
