/*
 * Declares the Cucumber-specific settings shared by a run configuration and its editor. It adds
 * feature paths, tag and name filters, runner options, output flags, DRb, a custom runner path and
 * the project to the generic Ruby test and gem runner parameters.
 */
package org.jetbrains.plugins.ruby.cucumber.run;

import com.intellij.openapi.project.Project;

import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RGemRunnerBasedParams;

public interface CucumberRunConfigurationParams extends AbstractRubyTestsRunConfigurationParams, RGemRunnerBasedParams {
  /**
   * The editor answers with an empty mask and ignores the matching setter.
   */
  @Deprecated
  String getTestFileMask();

  @Deprecated
  void setTestFileMask(String testFileMask);

  String getFeaturesFolderPath();

  void setFeaturesFolderPath(String path);

  String getFeaturesFilePath();

  /**
   * Some setter names differ from their getters (setFeatureFilePath, setTagsFilter), so pairs must
   * be matched by meaning, not by spelling.
   */
  void setFeatureFilePath(String path);

  String getTagsFilters();

  void setTagsFilter(String tagsLine);

  String getFeatureElementNameFilter();

  void setFeatureElementNameFilter(String namePart);

  String getRunnerOptions();

  void setRunnerOptions(String specArgs);

  boolean isBacktraceEnabled();

  void setBacktraceEnabled(boolean isEnabled);

  boolean isVerboseEnabled();

  void setVerboseEnabled(boolean isEnabled);

  boolean isDrbEnabled();

  void setDrbEnabled(boolean isEnabled);

  boolean shouldUseCustomCucumberRunner();

  void setShouldUseCustomCucumberRunner(boolean shouldUse);

  String getCustomCucumberRunnerPath();

  void setCustomCucumberRunnerPath(String path);

  Project getProject();
}
