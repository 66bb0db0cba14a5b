/*
 * Adds Bundler options to Ruby run configurations. It stores each configuration's bundle-exec
 * settings under its own serialization id, supplies an editor tab, validates that Bundler and a
 * Gemfile exist, and patches the launch command line. The extension is enabled when bundle exec is
 * on, or when isTestUnitLoadPathPatchRequired reports that a Test::Unit load-path patch is needed.
 * patchCommandLine also passes that same decision on to BundlerUtil. Configurations created from a
 * location may get Bundler emulation switched on, and template configurations start with default
 * settings.
 */
package org.jetbrains.plugins.ruby.gem.bundler;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Location;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.vfs.VirtualFile;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RubyVMOptions;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.rails.spork.run.SporkServerRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationExtension;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.ruby.ui.RubySdkRenderer;
import org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfiguration;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.RTestUnitRunCommandLineState;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.RTestUnitRunConfiguration;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.TestUnitUtil;

public class BundlerRunConfigurationExtension extends RubyRunConfigurationExtension {
  @NonNls
  private static final String SERIALIZATION_ID = "BundlerRunConfigurationExtension";

  /**
   * When the configuration uses an alternative SDK, the module is passed as null, so the Bundler
   * gem is looked up from the SDK alone. validateConfiguration passes its check flag in as
   * executionMode.
   */
  @Nullable
  static <T extends AbstractRubyRunConfiguration> GemInfo getBundlerGem(final T configuration, final boolean executionMode) {
    return BundlerUtil.getBundlerGem(configuration.getSdk(), configuration.shouldUseAlternativeSdk() ? null : configuration.getModule(), executionMode);
  }

  @NotNull
  protected String getSerializationId() {
    return SERIALIZATION_ID;
  }

  protected void readExternal(
      @NotNull
      final AbstractRubyRunConfiguration configuration,
      @NotNull
      final Element element) throws InvalidDataException {
    // The settings parsed from the element are attached to the configuration, and writeExternal
    // later reads them back from it with getFrom.
    BundleExecSettings.putTo(configuration, BundleExecSettings.readExternal(element));
  }

  protected void writeExternal(
      @NotNull
      final AbstractRubyRunConfiguration configuration,
      @NotNull
      final Element runConfigurationElement) throws WriteExternalException {
    final BundleExecSettings settings = BundleExecSettings.getFrom(configuration);
    settings.writeExternal(runConfigurationElement);
  }

  protected <T extends AbstractRubyRunConfiguration> SettingsEditor<T> createEditor(
      @NotNull final
      T configuration) {
    // Each call returns a fresh editor instance for the tab titled by getEditorTitle.
    return new BundlerExecSettingsEditor<T>();
  }

  protected String getEditorTitle() {
    return "Bundler";
  }


  protected boolean isApplicableFor(
      @NotNull
      final AbstractRubyRunConfiguration configuration) {
    // Every Ruby run configuration qualifies, and isEnabledFor then decides whether the extension
    // actually acts.
    return true;
  }

  protected boolean isEnabledFor(
      @NotNull
      final AbstractRubyRunConfiguration applicableConfiguration,
      final RunnerSettings runnerSettings) {
    final BundleExecSettings bundleExecSettings = BundleExecSettings.getFrom(applicableConfiguration);
    // Example: bundle exec is off, but a Test::Unit configuration using the GUI runner has a
    // module with the test-unit gem and a Gemfile, so the extension stays enabled to patch the
    // load path.
    return bundleExecSettings.isBundleExecEnabled ? true : isTestUnitLoadPathPatchRequired(applicableConfiguration);
  }

  protected void patchCommandLine(
      @NotNull
      final AbstractRubyRunConfiguration configuration,
      final RunnerSettings runnerSettings,
      @NotNull
      final GeneralCommandLine cmdLine,
      @NotNull
      final String runnerId) throws ExecutionException {

    final boolean testUnitLoadPathPaths = isTestUnitLoadPathPatchRequired(configuration);
    // Unlike getBundlerGem, the module is passed unconditionally here, with the alternative-SDK
    // flag handed over separately for BundlerUtil to act on.
    BundlerUtil.patchCommandLine(configuration.getSdk(), configuration.getModule(), cmdLine, runnerId, testUnitLoadPathPaths, configuration.shouldUseAlternativeSdk());

  }

  protected void validateConfiguration(
      @NotNull
      final AbstractRubyRunConfiguration configuration,
      boolean check) throws Exception {
    // The check flag goes to every helper here, and they decide how a failure is raised.
    RunConfigurationUtil.inspectSDK(configuration, check);
    final GemInfo bundlerGem = getBundlerGem(configuration, check);
    final VirtualFile bundlerLibFolder = bundlerGem != null ? bundlerGem.getLibFolder() : null;
    // A missing Bundler gem, a gem without a lib folder and a lib folder whose virtual file is no
    // longer valid all produce the same error.
    if (bundlerLibFolder == null || !bundlerLibFolder.isValid()) {
      final String sdkText = RubySdkRenderer.getSdkText(configuration.getSdk());
      RunConfigurationUtil.throwExecutionOrRuntimeException("Cannot find Bundler in " + sdkText + " SDK.", check);
    }
    final Module module = configuration.getModule();
    if (BundlerUtil.getGemFile(module) == null) {
      RunConfigurationUtil.throwExecutionOrRuntimeException("No Gemfile found", check);
    }
  }

  protected void extendCreatedConfiguration(
      @NotNull
      final AbstractRubyRunConfiguration configuration,
      @NotNull
      final Location location) {
    // Emulation is considered only unless a VM option disables it, and it uses the location's
    // module rather than the configuration's.
    if (!RubyVMOptions.isAutoBundlerEmulationDisabled()) {
      BundlerUtil.enableBundleEmulationIfNeeded(location.getModule(), configuration);
    }
  }

  protected void extendTemplateConfiguration(
      @NotNull
      final AbstractRubyRunConfiguration configuration) {
    // Templates get fresh default settings, so configurations derived from them start from a known
    // state.
    BundleExecSettings.putTo(configuration, new BundleExecSettings());
  }

  /**
   * Nothing is attached to the process when it starts.
   */
  protected void attachToProcess(
      @NotNull
      final AbstractRubyRunConfiguration configuration,
      @NotNull
      final ProcessHandler processHandler,
      final RunnerSettings runnerSettings) {
  }

  /**
   * Test::Unit configurations need the GUI runner, and Rake configurations need a Test::Unit-based
   * framework attached. Both then also need a module with the test-unit gem and a Gemfile. Spork
   * server configurations are decided by their framework alone, and any other configuration type
   * returns false.
   */
  public static <T extends AbstractRubyRunConfiguration> boolean isTestUnitLoadPathPatchRequired(@NotNull final AbstractRubyRunConfiguration<T> configuration) {
    // The framework is assigned only in the Spork branch, which returns immediately.
    final SupportedTestFramework testFramework;
    if (configuration instanceof RTestUnitRunConfiguration) {
      final RTestUnitRunConfiguration testConfig = (RTestUnitRunConfiguration)configuration;
      if (!RTestUnitRunCommandLineState.isGUIRunnerEnabled(testConfig)) {
        return false;
      }
    }
    else if (configuration instanceof RakeRunConfiguration) {
      if (!SupportedTestFramework.containsTestUnitBasedFramework(((RakeRunConfiguration)configuration).getAttachedTestFrameworks())) {
        return false;
      }
    }
    else if (configuration instanceof SporkServerRunConfiguration) {
      testFramework = ((SporkServerRunConfiguration)configuration).getTestFramework();
      // This early return skips the module, test-unit gem and Gemfile checks below, so a Spork
      // server running Shoulda qualifies even without a Gemfile.
      return testFramework == SupportedTestFramework.SHOULDA || testFramework == SupportedTestFramework.TEST_UNIT;
    }
    else {
      return false;
    }
    final Module module = configuration.getModule();
    // For Test::Unit and Rake configurations, a missing module, a missing test-unit gem or a
    // missing Gemfile each rule out the patch.
    if (module == null ||
        !TestUnitUtil.isTestUnitGemAttached(module) ||
        BundlerUtil.getGemFile(module) == null) {
      return false;
    }
    return true;
  }
}
