/*
 * Warns when a spork requirement in a Gemfile does not admit the fixed versions, on Windows or in
 * unit-test mode, and offers to rewrite it to the fixed minimum version.
 */
package org.jetbrains.plugins.ruby.gem.inspection;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.inspection.quickfixes.ReplaceGemDependencyQuickFix;

/**
 * spork gems before 0.9.0.rc9 can't work properly on Windows
 *
 */
public class BuggySporkVersionOnWindowsProvider implements DeprecatedGemProvider {
  /**
   * Used both in the warning text and as the requirement the quick fix writes.
   */
  public static final String FIXED_SPORK_GEM_VERSION_REQUIREMENT = ">=0.9.0.rc9";

  public boolean isDeprecated(@NotNull String gemName, @Nullable GemDependency dependency) {
    // A non-empty version string is required, so a spork declaration with no requirement is never
    // flagged.
    if ((SystemInfo.isWindows || ApplicationManager.getApplication().isUnitTestMode()) &&
        dependency != null && gemName.equals("spork") &&
        !StringUtil.isEmpty(dependency.getVersionString())) {
      // Flagged when canEat rejects the open range ">0.8.5", the range that contains the fixed
      // release.
      return !dependency.canEat(GemDependency.create("spork", ">0.8.5"));
    }
    return false;
  }

  @NotNull
  public String getWarningMessage(@NotNull String gemName, @Nullable GemDependency dependency) {
    return RBundle.message("gems.inspection.deprecated.gem.better.use.other.version",
                           FIXED_SPORK_GEM_VERSION_REQUIREMENT,
                           " on Windows");
  }

  @NotNull
  public LocalQuickFix[] getQuickFixes(@NotNull String gemName, @Nullable GemDependency dependency) {
    return new LocalQuickFix[]{new ReplaceGemDependencyQuickFix("spork", "spork", FIXED_SPORK_GEM_VERSION_REQUIREMENT)};

  }
}
