/*
 * Declares the RSpec settings on top of the shared Ruby test and gem-runner parameters. Each value
 * has a getter and a setter, and RSpecRunConfigurationExternalizer saves and restores them one by
 * one through these.
 */
package org.jetbrains.plugins.ruby.rspec.run;

import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RGemRunnerBasedParams;

/**
 * The settings of an RSpec run configuration: the specs folder (and file mask) or spec script, an example name
 * filter, a custom spec runner, runner options, DRb and backtraces.
 */
public interface RSpecRunConfigurationParams extends AbstractRubyTestsRunConfigurationParams, RGemRunnerBasedParams {
  String getTestsFolderPath();

  String getTestScriptPath();

  String getTestFileMask();

  String getExampleNameFilter();

  String getCustomSpecsRunnerPath();

  /**
   * Saved under its own key, apart from the runner path, so a path stays stored while this is off.
   */
  boolean shouldUseCustomSpecRunner();

  String getRunnerOptions();

  boolean isDrbEnabled();

  boolean isBacktraceEnabled();

  void setTestsFolderPath(String path);

  void setTestScriptPath(String path);

  void setTestFileMask(String mask);

  void setExampleNameFilter(String filter);

  void setCustomSpecsRunnerPath(String path);

  void setShouldUseCustomSpecRunner(boolean useCustomSpecRunner);

  void setRunnerOptions(String options);

  void setDrbEnabled(boolean enabled);

  void setBacktraceEnabled(boolean enabled);
}
