/*
 * Creates and finds run configurations that run one Cucumber feature file, optionally narrowed to
 * the scenario at the caret. Both entry points first check isApplicable and then resolve the
 * feature file from the location. Finding compares the stored feature path and scenario filter.
 * Creating builds new settings, fills in the working directory, Cucumber defaults and extensions,
 * and records the source element. setWorkingDirectory is static and shared with the folder
 * producer.
 */
package org.jetbrains.plugins.ruby.cucumber.run;

import com.intellij.execution.Location;
import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.junit.RuntimeConfigurationProducer;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.NullableLazyValue;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.cucumber.psi.GherkinFileType;
import org.jetbrains.plugins.cucumber.psi.GherkinPsiUtil;
import org.jetbrains.plugins.ruby.cucumber.CucumberUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfigurationParams;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUIUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkUtil;

public abstract class BaseCucumberRunConfigurationProducer extends RuntimeConfigurationProducer {
    /**
     * Holds the location element of the last configuration this producer created, and stays null
     * until a creation succeeds.
     */
    private PsiElement mySourceElement;

    protected abstract boolean isSameRunConfigurationType(final RunConfiguration configuration);

    protected abstract void applyExtensionsToConfiguration(final Location location, final RunConfiguration configuration);

    protected abstract boolean isApplicable(final PsiElement element, final Module module);

    public BaseCucumberRunConfigurationProducer(final ConfigurationType configurationType) {
        super(configurationType);
    }

    public PsiElement getSourceElement() {
        return mySourceElement;
    }

    protected RunnerAndConfigurationSettings findExistingByElement(final Location location, @NotNull final RunnerAndConfigurationSettings[] existingConfigurations, final ConfigurationContext context) {
        final PsiElement locationElement = location.getPsiElement();
        if (!isApplicable(locationElement, context.getModule())) return null;

        final VirtualFile vFile = location.getVirtualFile();
        VirtualFile file = getFeatureFileBy(vFile, locationElement);
        if (file == null) return null;
        final String featurePath = file.getPath();

        // Computed lazily, so the scenario lookup runs only if some candidate reaches the filter
        // comparison, and then only once for the whole loop.
        final NullableLazyValue<String> featureNameFilter = new NullableLazyValue<String>() {
            @Override
            protected String compute() {
                return CucumberUtil.determineCurrentScenarioName(locationElement);
            }
        };

        for (RunnerAndConfigurationSettings settings : existingConfigurations) {
            final RunConfiguration configuration = settings.getConfiguration();
            // A candidate is skipped unless it is a Cucumber params of this producer's type, runs
            // a single feature file (TEST_SCRIPT), and points at exactly the same file path.
            if (!(configuration instanceof CucumberRunConfigurationParams)) continue;

            if (!isSameRunConfigurationType(configuration)) continue;

            final CucumberRunConfigurationParams candidateConf = (CucumberRunConfigurationParams) configuration;
            if (candidateConf.getTestType() != AbstractRubyTestsRunConfigurationParams.TestType.TEST_SCRIPT) continue;
            if (!featurePath.equals(candidateConf.getFeaturesFilePath())) continue;

            final String candidateFeatureElemFilter = candidateConf.getFeatureElementNameFilter();
            final String filter = featureNameFilter.getValue();
            // A match needs equal scenario filters or both null. A configuration filtered to
            // "Login" matches a caret inside scenario "Login", while an unfiltered one matches
            // only when the caret is in no scenario.
            if ((candidateFeatureElemFilter != null && candidateFeatureElemFilter.equals(filter)) ||
                    ((candidateFeatureElemFilter == null) && (filter == null))) {
                // The first matching configuration in array order is returned.
                return settings;
            }
        }
        return null;
    }

    protected RunnerAndConfigurationSettings createConfigurationByElement(final Location location, final ConfigurationContext context) {
        final PsiElement locationElement = location.getPsiElement();
        if (!isApplicable(locationElement, context.getModule())) return null;

        VirtualFile file = getFeatureFileBy(location.getVirtualFile(), locationElement);
        if (file == null) return null;

        final Project project = location.getProject();
        // The scenario name at the caret, or null, is used both for the configuration's name and
        // for its filter.
        return createRunCucumberScriptTestsConf(project, file, locationElement, location, CucumberUtil.determineCurrentScenarioName(locationElement));
    }

    @Nullable
    protected RunnerAndConfigurationSettings createRunCucumberScriptTestsConf(final Project project,
                                                                              final VirtualFile file, final PsiElement locationElement,
                                                                              @NotNull final Location location,
                                                                              @Nullable final String scenarioName) {
        // For example, login.feature with no scenario at the caret gives the name "login", and
        // scenario "Sign in" gives "Sign in".
        final String confName = scenarioName != null ? scenarioName : file.getNameWithoutExtension();
        final RunnerAndConfigurationSettings settings = RunManager.getInstance(project).createRunConfiguration(confName, getConfigurationFactory());
        
        final RunConfiguration tempConfiguration = settings.getConfiguration();

        final BaseCucumberRunConfiguration conf = (BaseCucumberRunConfiguration) tempConfiguration;
        final Module module = ModuleUtil.findModuleForFile(file, project);

        conf.setModule(module);
        // A null module is stored as is, and if findAlternativeSdkInProject then returns true, no
        // settings are returned.
        if (module == null) {
            if (RunConfigurationUIUtil.findAlternativeSdkInProject(project, conf)) {
                return null;
            }
        }

        // The working directory is chosen before the Cucumber defaults and extensions run, and any
        // value the configuration already had is kept.
        setWorkingDirectory(file, conf, module);
        initCucumberSpecificSettings(conf, project, module, file, scenarioName);
        applyExtensionsToConfiguration(location, tempConfiguration);

        // Recorded only on success, so getSourceElement keeps the previous element whenever
        // creation returns null.
        mySourceElement = locationElement;
        return settings;
    }

    protected void initCucumberSpecificSettings(@NotNull final BaseCucumberRunConfiguration conf,
                                                @NotNull final Project project,
                                                @Nullable final Module module,
                                                @NotNull final VirtualFile file,
                                                @Nullable final String scenarioName) {
        // Marks the configuration as a single feature-file run, using the file's full path.
        conf.setTestType(AbstractRubyTestsRunConfigurationParams.TestType.TEST_SCRIPT);
        conf.setFeatureFilePath(file.getPath());

        CucumberRunConfigurationType.setDrbOptionIfServerIsRunning(project, conf);
        CucumberUtil.setRailsDefaultTestEnvironment(conf, module);
        JRubySdkUtil.enableObjectSpaceIfNotOverriddenByUser(conf);

        // A null or empty scenario name leaves the element name filter as it was.
        if (!StringUtil.isEmpty(scenarioName)) {
            conf.setFeatureElementNameFilter(scenarioName);
        }
    }

    @Nullable
    private static VirtualFile getFeatureFileBy(final VirtualFile file, final PsiElement locationElement) {
        // Returns the file only when the element lies in a Gherkin file and the location has a
        // virtual file, and the assertion expects that file to be of Gherkin type.
        if (GherkinPsiUtil.getGherkinFile(locationElement) != null && file != null) {
            assert file.getFileType() == GherkinFileType.INSTANCE;
            return file;
        }
        return null;
    }

    public static void setWorkingDirectory(final VirtualFile file, final AbstractRubyRunConfigurationParams templateConfiguration, final Module module) {
        // A non-blank working directory already on the configuration is kept, and nothing else
        // changes.
        if (!StringUtil.isEmptyOrSpaces(templateConfiguration.getWorkingDirectory())) return; // User has already set the path, preserve it!

        final String dir;

        // Without a module or Rails support, the method walks up from the file's parent to the
        // nearest folder named "features" that is still in project content.
        if (module == null || !RailsFacetUtil.hasRailsSupport(module)) {
            // Look upwards for a "features" folder inside the project content
            VirtualFile featuresFolder = null;
            VirtualFile parent = file.getParent();

            // With no module there is no file index, so the loop does not run and the file's own
            // parent directory is used.
            final ProjectFileIndex fileIndex = module != null ? ProjectRootManager.getInstance(module.getProject()).getFileIndex() : null;
            while ((parent != null) && fileIndex != null && fileIndex.isInContent(parent)) {
                if (parent.isDirectory() && parent.getName().equals("features")) {
                    featuresFolder = parent;
                    break;
                }
                parent = parent.getParent();
            }

            // For example, with /p/features/auth/login.feature and content root /p, the walk
            // passes auth and stops at features, giving /p. If the features folder's parent is
            // outside content, the result falls back to /p/features/auth.
            if (featuresFolder == null) {
                final VirtualFile parentDir = file.getParent();
                dir = parentDir != null ? parentDir.getPath() : null;
            } else {
                final VirtualFile parentForFeatures = featuresFolder.getParent();
                if (parentForFeatures != null && fileIndex.isInContent(parentForFeatures)) {
                    dir = parentForFeatures.getPath();
                } else {
                    final VirtualFile parentDir = file.getParent();
                    dir = parentDir != null ? parentDir.getPath() : null;
                }
            }
        } else {
            // Rails modules use the Rails application home directory instead.
            dir = RailsFacetUtil.getRailsAppHomeDirPath(module);
        }

        // A null result leaves the working directory unset.
        if (dir != null) templateConfiguration.setWorkingDirectory(dir);
    }
}
