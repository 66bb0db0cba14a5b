/*
 * Static checks that report the first problem found, or null when there is none. The environment
 * check runs in a fixed order: JRuby SDK, then the rails gem, then the warbler gem. The config
 * check only validates the output file name.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.helpers;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ModuleRootManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.jruby.warbler.model.config.WarblerConfigModel;
import org.jetbrains.plugins.ruby.jruby.warbler.model.validation.WarblerConfigProblem;
import org.jetbrains.plugins.ruby.jruby.warbler.model.validation.WarblerEnvironmentProblem;
import org.jetbrains.plugins.ruby.jruby.warbler.model.validation.WarblerEnvironmentProblemEnum;
import org.jetbrains.plugins.ruby.jruby.warbler.utils.WarblerFileUtil;

public class WarblerValidatorHelper {
  private WarblerValidatorHelper() {
  }

  @Nullable
  public static WarblerEnvironmentProblem checkEnvironment(@NotNull Module module) {
    final Sdk sdk = ModuleRootManager.getInstance(module).getSdk();
    // A missing SDK and a non-JRuby SDK give the same problem. The name test ignores case, so an
    // SDK named "My-JRuby" passes because "my-jruby" contains "jruby".
    if (sdk == null || !sdk.getName().toLowerCase().contains("jruby")) {
      return new WarblerEnvironmentProblem(RBundle.message("warbler.validation.error.jruby.sdk.not.found"),
                                           RBundle.message("warbler.validation.error.jruby.sdk.not.found.fix.title"), WarblerEnvironmentProblemEnum.WRONG_SDK);
    }

    // Gems are searched in the SDK that passed the check above. A gem that is found but not valid
    // counts as missing.
    final GemInfo rails = GemSearchUtil.findGem(sdk, "rails");
    if (rails == null || !rails.isValid()) {
      return new WarblerEnvironmentProblem(RBundle.message("warbler.validation.error.rails.not.found"),
                                           RBundle.message("warbler.validation.error.rails.not.found.fix.title"), WarblerEnvironmentProblemEnum.RAILS_NOT_FOUND);
    }

    // This is reached only when rails was found and valid, so at most one environment problem is
    // ever reported.
    final GemInfo warbler = GemSearchUtil.findGem(sdk, "warbler");
    if (warbler == null || !warbler.isValid()) {
      return new WarblerEnvironmentProblem(RBundle.message("warbler.validation.error.warbler.not.found"),
                                           RBundle.message("warbler.validation.error.warbler.not.found.fix.title"), WarblerEnvironmentProblemEnum.WARBLER_NOT_FOUND);
    }
    // Null means every check passed; WarblerActionModel treats null as "no problem".
    return null;
  }

  @Nullable
  public static WarblerConfigProblem checkConfig(@NotNull WarblerConfigModel config) {
    // Other WarblerConfigModel settings are not validated here, so any combination of the boolean
    // flags passes.
    if (!WarblerFileUtil.isValidFileName(config.getFileName())) {
      return new WarblerConfigProblem(RBundle.message("warbler.validation.error.fileName"));
    }
    return null;
  }
}
