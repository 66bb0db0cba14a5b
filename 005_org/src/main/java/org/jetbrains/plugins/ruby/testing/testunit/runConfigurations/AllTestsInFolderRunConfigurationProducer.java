/*
 * Creates a test-unit run configuration that runs every test in a chosen directory.
 * createRunConfiguration names the configuration after the folder and returns null unless the
 * folder sits in a Ruby-enabled module. It then points the configuration at the folder's path and
 * fills in a default file mask and the working directory. Next come the Rails test environment,
 * the DRb option, the JRuby ObjectSpace flag and any extension settings. getFolderPath reads the
 * folder path back from an existing configuration of the same class.
 */
package org.jetbrains.plugins.ruby.testing.testunit.runConfigurations;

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
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractAllInFolderRunConfigurationProducer;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationExtensionsManager;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkUtil;

public class AllTestsInFolderRunConfigurationProducer extends AbstractAllInFolderRunConfigurationProducer implements Cloneable {
  public AllTestsInFolderRunConfigurationProducer() {
    super(TestUnitRunConfigurationType.getInstance(), RTestUnitRunConfiguration.class);
  }

  @Override
  protected String getFolderPath(final AbstractRubyTestsRunConfigurationParams params) {
    // The cast relies on params being an RTestUnitRunConfiguration, the configuration class passed
    // to the superclass constructor.
    return ((RTestUnitRunConfiguration) params).getTestsFolderPath();
  }

  @Nullable
  @Override
  protected RunnerAndConfigurationSettings createRunConfiguration(@NotNull final PsiDirectory dir, @NotNull final Location location) {
    final Project project = dir.getProject();
    final VirtualFile virtualFile = dir.getVirtualFile();
    final String name = RBundle.message("run.configuration.test.default.name", virtualFile.getName());
    // The settings are built through the project's RunManager before the module check. When null
    // is returned below, they are left unused.
    final RunnerAndConfigurationSettings runnerAndConfigSettings =
        RunManager.getInstance(project).createRunConfiguration(name, getConfigurationFactory());
    final RTestUnitRunConfiguration config = (RTestUnitRunConfiguration) runnerAndConfigSettings.getConfiguration();

    final Module module = ModuleUtil.findModuleForPsiElement(dir);
    // Returns null, so no configuration is offered, when the directory belongs to no module or its
    // module lacks Ruby support.
    if (module == null || !RModuleUtil.hasRubySupport(module)) {
      return null;
    }
    config.setModule(module);

    config.setTestType(AbstractRubyTestsRunConfigurationParams.TestType.ALL_IN_FOLDER);
    config.setTestsFolderPath(virtualFile.getPath());
    // A non-blank mask already on the new configuration is kept. Only a null, empty or
    // whitespace-only mask is replaced with the default.
    if (StringUtil.isEmptyOrSpaces(config.getTestFileMask())) {
      config.setTestFileMask(RTestUnitRunConfiguration.DEFAULT_TESTS_SEARCH_MASK);
    }
    // The working directory is chosen by the single-test producer's helper, so both producers
    // resolve it the same way.
    TestUnitRunConfigurationProducer.determineAndSetWorkingDir(virtualFile, config, module);

    RunConfigurationUtil.setRailsDefaultTestEnvironment(config, module);

    TestUnitRunConfigurationType.setDrbOptionIfServerIsRunning(config.getProject(), config);

    JRubySdkUtil.enableObjectSpaceIfNotOverriddenByUser(config);

    RubyRunConfigurationExtensionsManager.getInstance().extendCreatedConfiguration(config, location);

    return runnerAndConfigSettings;
  }

  /**
   * Always returns -1, whatever the argument, including null.
   */
  public int compareTo(final Object o) {
    return -1;
  }
}
