/*
 * Prepares the environment for a Rake process whose test output is reported back to the IDE.
 * configureTestFrameworksSupport builds RUBYLIB from bundled helper directories under a common
 * testing root. It picks the test-unit and BDD helper directories by the attached frameworks and
 * always adds the common one. It also records the runner mode, optional test-unit script locations
 * and the serialized framework list. mergeWithCurrentOPTs appends an option string to an existing
 * environment variable.
 */
package org.jetbrains.plugins.ruby.tasks.rake.runConfigurations;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.PathMappingSettings;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.RubySupportLoader;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkSystemAccessor;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.TC_RubySdkUtil;
import org.jetbrains.plugins.ruby.utils.OSUtil;

public class RakeRunConfigurationUtil {
  private static final Logger LOG = Logger.getInstance(RakeRunConfigurationUtil.class);

  @NonNls
  private static final String testingDirPath = "/rb/testing"; //relative path to common directory with testing-related ruby helpers

  /**
   * Uses the platform separator, so on Unix the BDD suffix becomes "/patch/bdd" after the root
   * path.
   */
  @NonNls
  private static final String patchDirSuffix = File.separatorChar + "patch" + File.separatorChar;

  @NonNls
  private static final String bddPathSuffix = patchDirSuffix + "bdd";

  @NonNls
  private static final String commonPathSuffix = patchDirSuffix + "common";

  @NonNls
  private static final String testUnitPathSuffix = patchDirSuffix + "testunit";

  @NotNull
  private static String getRootPath() throws ExecutionException {
    // Each load-path getter calls this again, so every lookup can throw when the helper directory
    // cannot be located.
    final String root = RubySupportLoader.getScriptFullPath(testingDirPath);
    if (root == null) {
      final String errorMsg = "Could not find " + testingDirPath;
      LOG.warn(errorMsg);
      throw new ExecutionException(errorMsg);
    }

    return root;
  }

  @NotNull
  private static String getBddLoadPath() throws ExecutionException {
    return getRootPath() + bddPathSuffix;
  }

  @NotNull
  private static String getCommonLoadPath() throws ExecutionException {
    return getRootPath() + commonPathSuffix;
  }

  @NotNull
  private static String getTestUnitLoadPath() throws ExecutionException {
    return getRootPath() + testUnitPathSuffix;
  }

  public static void configureTestFrameworksSupport(@NotNull final Map<String, String> envs,
                                                    @NotNull final Sdk sdk,
                                                    @Nullable final Module module,
                                                    @NotNull final List<SupportedTestFramework> attachedTestFrameworks,
                                                    @NotNull final PathMappingSettings pathMappings) throws ExecutionException {
    // envs is changed in place, so if a later path lookup throws, the entries written before it
    // remain in the map.
    envs.put("TEAMCITY_RAKE_RUNNER_MODE", "idea");

    final RubySdkSystemAccessor accessor = RubySdkUtil.getRubySdkAdditionalData(sdk).getSdkSystemAccessor(sdk);
    // May be null when no RUBYLIB was passed in; the prepend calls start from whatever is already
    // there.
    String rubyLib = envs.get("RUBYLIB");

    if (!attachedTestFrameworks.isEmpty()) {
      if (SupportedTestFramework.containsTestUnitBasedFramework(attachedTestFrameworks)) {
        // Local helper paths are translated through the path mappings, so the process sees paths
        // valid on its own machine.
        final String testUnitReporterPath = pathMappings.convertToRemote(getTestUnitLoadPath());
        rubyLib = OSUtil.prependToRUBYLIBEnvVariable(accessor, rubyLib, testUnitReporterPath);
        envs.put("RUBYMINE_TESTUNIT_REPORTER", testUnitReporterPath);

        final String sdkTestUnitAutoRunnerScriptPath = TC_RubySdkUtil.getSDKTestUnitAutoRunnerScriptPath(sdk, module);
        // Each SDK script is optional and its variable is written only when the script path was
        // found.
        if (sdkTestUnitAutoRunnerScriptPath != null) {
          envs.put("TEAMCIY_RAKE_TU_AUTORUNNER_PATH", pathMappings.convertToRemote(sdkTestUnitAutoRunnerScriptPath));
        }

        final String sdkTestUnitTestRunnerMediatorScriptPath = TC_RubySdkUtil.getSDKTestUnitTestRunnerMediatorScriptPath(sdk, module);
        if (sdkTestUnitTestRunnerMediatorScriptPath != null) {
          envs.put("TEAMCITY_RAKE_TU_TESTRUNNERMADIATOR_PATH", pathMappings.convertToRemote(sdkTestUnitTestRunnerMediatorScriptPath));
        }

        final String ruby19SDKMiniTestRunnerScriptPath = TC_RubySdkUtil.getRuby19SDKMiniTestRunnerScriptPath(sdk, module);
        // Checked with isEmpty, so an empty path is skipped as well as null, unlike the two checks
        // above.
        if (!StringUtil.isEmpty(ruby19SDKMiniTestRunnerScriptPath)) {
          envs.put("TC_RUBY19_SDK_MINITEST_RUNNER_PATH_KEY", pathMappings.convertToRemote(ruby19SDKMiniTestRunnerScriptPath));
        }
      }
      if (SupportedTestFramework.containsBddFramework(attachedTestFrameworks)) {
        rubyLib = OSUtil.prependToRUBYLIBEnvVariable(accessor, rubyLib, pathMappings.convertToRemote(getBddLoadPath()));
      }
    }
    // The common helper directory is added whether or not any framework is attached, e.g. for an
    // empty list RUBYLIB gets only this entry plus its previous value.
    rubyLib = OSUtil.prependToRUBYLIBEnvVariable(accessor, rubyLib, pathMappings.convertToRemote(getCommonLoadPath()));

    envs.put("RUBYLIB", rubyLib);
    // Written even for an empty framework list, using whatever SupportedTestFramework.serialize
    // returns for it.
    envs.put("TEAMCITY_RAKE_RUNNER_USED_FRAMEWORKS", SupportedTestFramework.serialize(attachedTestFrameworks));
  }

  public static void mergeWithCurrentOPTs(@NotNull final Map<String, String> envs,
                                          @NotNull final String optString,
                                          @NotNull final String optName) {
    final String currentOpts = envs.get(optName);
    // Appends after a single space, e.g. current "-w" plus "-d" gives "-w -d"; with no current
    // value the option string is stored alone.
    envs.put(optName, currentOpts == null ? optString : currentOpts + " " + optString);
  }
}
