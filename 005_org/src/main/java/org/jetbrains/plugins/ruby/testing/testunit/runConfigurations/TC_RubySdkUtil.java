/*
 * Finds the Ruby scripts a test runner launches: the test-unit autorunner and runner mediator, and
 * the minitest unit runner. Each lookup first decides whether the gem counts as attached, using
 * the gems found for the module or SDK, the Gemfile, or on Ruby 1.8 with Rails below 3.0 the
 * environment config files. It then resolves the script inside that gem's lib folder. Otherwise it
 * falls back to searching the SDK roots. Missing required scripts raise ExecutionException, while
 * optional ones yield null.
 */
package org.jetbrains.plugins.ruby.testing.testunit.runConfigurations;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.module.ModuleGemInfrastructure;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;

public class TC_RubySdkUtil {
  /**
   * Script paths are relative to a gem's lib folder or to an SDK root.
   */
  @NonNls public static final String AUTORUNNER_SCRIPT_PATH = "test/unit/autorunner.rb";
  @NonNls public static final String TESTRUNNERMEDIATOR_SCRIPT_PATH = "test/unit/ui/testrunnermediator.rb";
  public static final String MINITEST_RUNNER_UNIT_SCRIPT_PATH = "minitest/unit.rb";

  /**
   * Stateless helper with only static members, so it is never instantiated.
   */
  private TC_RubySdkUtil() {
  }

  @Nullable
  public static String getSDKTestUnitAutoRunnerScriptPath(@NotNull Sdk sdk, @Nullable Module module) throws ExecutionException {
    // Both test-unit lookups pass true for isScriptAboutAFeature, so on a non-1.8 SDK with a
    // module but no test-unit gem they return null instead of throwing.
    return findTestUnitScriptPath(sdk, module, AUTORUNNER_SCRIPT_PATH, true);
  }

  @Nullable
  public static String getSDKTestUnitTestRunnerMediatorScriptPath(@NotNull Sdk sdk, @Nullable Module module) throws ExecutionException {
    return findTestUnitScriptPath(sdk, module, TESTRUNNERMEDIATOR_SCRIPT_PATH, true);
  }

  @Nullable
  public static String getRuby19SDKMiniTestRunnerScriptPath(@NotNull Sdk sdk, @Nullable Module module) throws ExecutionException {
    final boolean isRuby19 = RubySdkUtil.isRuby19(sdk);
    boolean miniTestAttached = false;
    GemInfo miniTestGemInfo = null;

    if (module == null) {
      miniTestGemInfo = GemSearchUtil.findGem(sdk, "minitest");
      miniTestAttached = miniTestGemInfo != null;
    }
    else if (isRuby19) {
      miniTestGemInfo = GemSearchUtil.findGem(module, "minitest");
      final RFile gemFile = BundlerUtil.getGemFile(module);
      if (gemFile == null) {
        miniTestAttached = miniTestGemInfo != null;
      }
      else {
        // The Gemfile may mention minitest while no gem was found; then the check below fails and
        // a 1.9 SDK falls back to its roots.
        miniTestAttached = BundlerUtil.isGemMentioned(gemFile, sdk, "minitest");
      }
    }

    if (miniTestAttached && miniTestGemInfo != null) {
      final VirtualFile libFolder = miniTestGemInfo.getLibFolder();
      assert libFolder != null : "minitest gem folder must not be null";
      VirtualFile runnerScript = libFolder.findFileByRelativePath(MINITEST_RUNNER_UNIT_SCRIPT_PATH);
      if (runnerScript != null) {
        return runnerScript.getPath(); 
      }
      throw new ExecutionException(RBundle.message("ruby.test.runner.sdk.gem.script.not.found", MINITEST_RUNNER_UNIT_SCRIPT_PATH,
                                                   "minitest", sdk.getHomePath()));
    }
    else {
      if (!isRuby19) {
        return null;
      }
      // Passes true for isOptionalFeature, so a script missing from every root returns null
      // instead of throwing.
      return findScriptInRubySdkRoots(sdk, MINITEST_RUNNER_UNIT_SCRIPT_PATH, true);
    }
  }

  @Nullable
  private static String findTestUnitScriptPath(Sdk sdk, @Nullable Module module, String scriptPath, boolean isScriptAboutAFeature)
    throws ExecutionException {
    final boolean ruby18 = RubySdkType.isRuby18(sdk);

    boolean testUnitAttached = false;
    GemInfo testUnitGemInfo = null;

    if (module == null) {
      testUnitGemInfo = GemSearchUtil.findGem(sdk, "test-unit");
      // Without a module, any non-1.8 SDK counts as attached, so a missing gem reaches the "not
      // installed" exception below.
      testUnitAttached = testUnitGemInfo != null || !ruby18;
    }
    else {
      testUnitGemInfo = GemSearchUtil.findGem(module, "test-unit");
      if (ruby18) {
        // For Rails below 3.0 a mention in any environment config file is enough; otherwise only
        // the Gemfile counts, and no Gemfile means not attached.
        if (RailsUtil.isAttachedRails_Lower_3_0(module)) {
          boolean hasReferencesToTestUnit = false;
          for (RFile envFile : RailsUtil.getAllEnvironmentConfigFiles(module)) {
            if (isTestUnitGemRequired(envFile, sdk)) {
              hasReferencesToTestUnit = true;
              break;
            }
          }
          if (hasReferencesToTestUnit) {
            testUnitAttached = true;
          }
          else {
            final RFile gemFile = BundlerUtil.getGemFile(module);
            testUnitAttached = gemFile != null && isTestUnitGemRequired(gemFile, sdk);
          }
        }
        else {
          // A Gemfile, when present, overrides whether the gem was found; without one, gem
          // presence decides.
          final RFile gemFile = BundlerUtil.getGemFile(module);
          if (gemFile == null) {
            testUnitAttached = testUnitGemInfo != null;
          }
          else {
            testUnitAttached = isTestUnitGemRequired(gemFile, sdk);
          }
        }
      }
      else {
        // Non-1.8 SDKs with a module are always treated as attached, deferring the decision to
        // whether the gem exists.
        testUnitAttached = true;
      }
    }

    if (testUnitAttached) {
      if (testUnitGemInfo == null) {
        if (module != null) {
          // On 1.8 this means a config file or the Gemfile mentions test-unit but no gem was found
          // for the module.
          if (ruby18 || !isScriptAboutAFeature) {
            throw new ExecutionException(RBundle.message("ruby.test.runner.sdk.test-unit.gem.not.attached",
                                                         ModuleGemInfrastructure.getInstance(module).getMissingGemMessage()));
          }
          else {
            return null;
          }
        }
        else {
          throw new ExecutionException(RBundle.message("ruby.test.runner.sdk.test-unit.gem.not.installed",
                                                       sdk.getHomePath()));
        }
      }
      final VirtualFile libFolder = testUnitGemInfo.getLibFolder();
      if (libFolder == null) {
        throw new ExecutionException(RBundle.message("ruby.test.runner.sdk.gem.lib.not.found", sdk.getHomePath()));
      }
      VirtualFile runnerScript = libFolder.findFileByRelativePath(scriptPath);
      if (runnerScript != null) {
        return runnerScript.getPath();
      }
      throw new ExecutionException(RBundle.message("ruby.test.runner.sdk.gem.script.not.found", scriptPath, "test-unit", sdk.getHomePath()));
    }
    else {
      assert ruby18;  // since we are here
      // Every non-1.8 path sets the attached flag, so this fallback serves only 1.8, where a
      // script missing from the SDK roots throws.
      return findScriptInRubySdkRoots(sdk, scriptPath, false);
    }
  }

  @Nullable
  private static String findScriptInRubySdkRoots(@NotNull Sdk sdk, @NotNull String scriptPath, boolean isOptionalFeature) throws ExecutionException {
    // Roots are searched in order and the first root holding the script wins.
    VirtualFile[] virtualFiles = RubySdkUtil.getSdkRoots(sdk);
    for (VirtualFile virtualFile : virtualFiles) {
      VirtualFile candidate = virtualFile.findFileByRelativePath(scriptPath);
      if (candidate != null) {
        return candidate.getPath();
      }
    }
    if (!isOptionalFeature) {
      throw new ExecutionException(RBundle.message("ruby.test.runner.sdk.script.not.found", scriptPath, sdk.getHomePath()));
    }
    return null;
  }

  /**
   * Used for both environment config files and Gemfiles, since either may name the test-unit gem.
   */
  private static boolean isTestUnitGemRequired(@NotNull RFile envFile, @NotNull Sdk sdk) {
    return BundlerUtil.isGemMentioned(envFile, sdk, "test-unit");
  }
}
