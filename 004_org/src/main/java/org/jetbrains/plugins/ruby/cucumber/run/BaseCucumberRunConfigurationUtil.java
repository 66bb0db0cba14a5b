/*
 * Validates and initialises Cucumber run configuration settings. The inspect methods check the
 * feature path chosen by the configuration's test type, and the tag filter. Each failed check
 * hands a bundle message and the isExecution flag to
 * RunConfigurationUtil.throwExecutionOrRuntimeException. copyParams copies settings from one
 * parameter holder to another. The init methods fill in template defaults, including the ANSICON
 * environment entry.
 */
package org.jetbrains.plugins.ruby.cucumber.run;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;

public class BaseCucumberRunConfigurationUtil {

  /**
   * Chooses the check from the test type: ALL_IN_FOLDER checks the folder path and TEST_SCRIPT
   * checks the file path. Any other type, such as TEST_METHOD, passes with no check.
   */
  public static void inspectFeatureFileOrFolderPath(@NotNull BaseCucumberRunConfiguration conf,
                                                    final boolean isExecution) throws Exception {
    switch (conf.getTestType()) {
      case ALL_IN_FOLDER:
        inspectFeaturesFolder(conf, isExecution);
        break;
      case TEST_SCRIPT:
        inspectFeatureFile(conf, isExecution);
        break;
    }
  }

  /**
   * A null or empty filter passes. Any filter containing a space is reported, since
   * passRunnerOptions sends the whole filter as the single argument after --tags.
   */
  public static void inspectTagsFilter(final BaseCucumberRunConfiguration conf,
                                       final boolean isExecution) throws Exception {
    final String filters = conf.getTagsFilters();
    if (!StringUtil.isEmpty(filters) && filters.contains(" ")) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("cucumber.run.configuration.tags.filter.with.spaces"), isExecution);
    }
  }

  /**
   * The path is trimmed before the checks. The checks then run in order: empty, missing, not a
   * directory.
   */
  private static void inspectFeaturesFolder(@NotNull final BaseCucumberRunConfiguration conf,
                                            final boolean isExecution) throws Exception {
    final String folderPath = conf.getFeaturesFolderPath().trim();
    final File folder = new File(folderPath);
    // Each check calls the helper with its own message, so the message tells the user which
    // condition failed.
    if (StringUtil.isEmpty(folderPath)) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("cucumber.run.configuration.test.folder.not.specified"), isExecution);
    }
    if (!folder.exists()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("cucumber.run.configuration.test.folder.not.exists"), isExecution);
    }
    if (!folder.isDirectory()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("cucumber.run.configuration.test.folder.not.dir"), isExecution);
    }
  }

  /**
   * The file is resolved through the IDE's LocalFileSystem rather than java.io.File. A path with
   * no matching file yields null, which is reported as not existing.
   */
  private static void inspectFeatureFile(@NotNull final BaseCucumberRunConfiguration conf,
                                         final boolean isExecution) throws Exception {
    final String scriptPath = conf.getFeaturesFilePath().trim();
    final VirtualFile script = LocalFileSystem.getInstance().findFileByPath(scriptPath);
    if (StringUtil.isEmpty(scriptPath)) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("cucumber.run.configuration.test.script.not.specified"), isExecution);
    }
    if (script == null || !script.exists()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("cucumber.run.configuration.test.script.not.exists"), isExecution);
    }
    // A path that names a directory is reported separately from a missing one.
    if (script.isDirectory()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("cucumber.run.configuration.test.script.is.dir"), isExecution);
    }
  }


  /**
   * Copies field by field, so a setting added to CucumberRunConfigurationParams is not copied
   * unless a line is added here. Environment variables are not among the copied values.
   */
  public static void copyParams(CucumberRunConfigurationParams fromParams,
                                CucumberRunConfigurationParams toParams) {
    toParams.setTestType(fromParams.getTestType());
    toParams.setFeaturesFolderPath(fromParams.getFeaturesFolderPath());
    toParams.setFeatureFilePath(fromParams.getFeaturesFilePath());
    toParams.setTestFileMask(fromParams.getTestFileMask());
    toParams.setFeatureElementNameFilter(fromParams.getFeatureElementNameFilter());
    toParams.setTagsFilter(fromParams.getTagsFilters());

    toParams.setRunnerOptions(fromParams.getRunnerOptions());
    toParams.setRunnerGemVersion(fromParams.getRunnerGemVersion());

    toParams.setBacktraceEnabled(fromParams.isBacktraceEnabled());
    toParams.setVerboseEnabled(fromParams.isVerboseEnabled());
    toParams.setDrbEnabled(fromParams.isDrbEnabled());
    toParams.setShouldUseCustomCucumberRunner(fromParams.shouldUseCustomCucumberRunner());
    toParams.setCustomCucumberRunnerPath(fromParams.getCustomCucumberRunnerPath());
  }


  /**
   * Sets the defaults for new configurations: the default test search mask, verbose output, the
   * runner options "--color -r features", the bundled runner rather than a custom one, and an
   * empty ANSICON entry.
   */
  public static void initConfigurationTempateDefaultSettings(BaseCucumberRunConfiguration conf) {
    conf.setTestFileMask(CucumberRunConfiguration.DEFAULT_TESTS_SEARCH_MASK);
    conf.setVerboseEnabled(true);
    conf.setRunnerOptions("--color -r features");
    conf.setShouldUseCustomCucumberRunner(false);
    initAnsiconVariable(conf.getEnvs());
  }

  /**
   * put overwrites any ANSICON value already in the map.
   */
  public static void initAnsiconVariable(@NotNull Map<String, String> envs) {
    // clear the ANSICON terminal variable so cucumber doesn't assume support for color escaping
    envs.put("ANSICON", "");
  }
}
