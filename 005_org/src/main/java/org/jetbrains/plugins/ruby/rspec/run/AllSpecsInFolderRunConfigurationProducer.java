/*
 * Builds an RSpec run configuration that runs every spec under a chosen directory, but only when
 * that directory lies in a module with Ruby support and a spec runner can be used there. The
 * constructor ties the producer to the RSpec configuration type and class. createRunConfiguration
 * creates the settings through the project's RunManager, fills in module, folder, file mask and
 * environment defaults, and then lets registered extensions adjust the result. getFolderPath reads
 * the folder back from an existing configuration.
 */
package org.jetbrains.plugins.ruby.rspec.run;

import com.intellij.execution.Location;
import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractAllInFolderRunConfigurationProducer;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationExtensionsManager;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUIUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkUtil;

public class AllSpecsInFolderRunConfigurationProducer extends AbstractAllInFolderRunConfigurationProducer implements Cloneable {

  public AllSpecsInFolderRunConfigurationProducer() {
    super(RSpecRunConfigurationType.getInstance(), RSpecRunConfiguration.class);
  }

  @Override
  protected String getFolderPath(final AbstractRubyTestsRunConfigurationParams config) {
    // The cast relies on the superclass handing over only RSpecRunConfiguration instances, the
    // class passed to it in the constructor.
    final RSpecRunConfiguration rakeRunConfig = (RSpecRunConfiguration)config;
    return rakeRunConfig.getTestsFolderPath();
  }

  @Override
  @Nullable
  protected RunnerAndConfigurationSettings createRunConfiguration(@NotNull final PsiDirectory psiDirectory,
                                                    @NotNull final Location location) {
    final Project project = psiDirectory.getProject();
    final VirtualFile dirVFile = psiDirectory.getVirtualFile();

    final String runConfigurationName = RBundle.message("rspec.run.configuration.test.default.name", dirVFile.getName());
    
    // The settings are created before the support check below; when that check fails the method
    // returns null and the new settings are not returned to the caller.
    final RunnerAndConfigurationSettings runAndConfigSettings =
      RunManager.getInstance(project).createRunConfiguration(runConfigurationName, getConfigurationFactory());
    final RSpecRunConfiguration specRunConfig = (RSpecRunConfiguration)runAndConfigSettings.getConfiguration();

    final Module module = ModuleUtil.findModuleForFile(dirVFile, project);
    final boolean hasRubySupport = module != null && RModuleUtil.hasRubySupport(module);

    // A custom runner is enough on its own; otherwise a preferred spec executable must be found
    // for the module, with no alternative SDK and no gem version requirement.
    if (hasRubySupport &&
        (specRunConfig.shouldUseCustomSpecRunner()
         || RSpecUtil.determinePreferredSpecExecutablePath(module, null, null) != null)
      ) {

      specRunConfig.setModule(module);
      specRunConfig.setTestType(AbstractRubyTestsRunConfigurationParams.TestType.ALL_IN_FOLDER);
      specRunConfig.setTestsFolderPath(dirVFile.getPath());

      // Set default tests fole search mask
      if (StringUtil.isEmptyOrSpaces(specRunConfig.getTestFileMask())) {
        // The default mask is applied only when the mask is empty or whitespace, so a mask that is
        // already set is kept.
        specRunConfig.setTestFileMask(RSpecRunConfiguration.DEFAULT_TESTS_SEARCH_MASK);
      }

      // Autoconfigure run configuration
      RunConfigurationUIUtil.setWorkingDirectoryIfNotDefinedByUser(dirVFile, specRunConfig, module);
      // The drb option is switched on only when a drb server is found running for the project.
      RSpecRunConfigurationType.setDrbOptionIfServerIsRunning(project, specRunConfig);
      RunConfigurationUtil.setRailsDefaultTestEnvironment(specRunConfig, module);
      JRubySdkUtil.enableObjectSpaceIfNotOverriddenByUser(specRunConfig);

      // Extensions specific initialization
      RubyRunConfigurationExtensionsManager.getInstance().extendCreatedConfiguration(specRunConfig, location);
      // Extensions run last, so they see the fully autoconfigured configuration.
      return runAndConfigSettings;
    }
    // Cannot create right now
    return null;
  }

  public int compareTo(Object o) {
    // Returns -1 whatever the argument, so this producer never compares as equal to or greater
    // than another object.
    return -1;
  }
}
