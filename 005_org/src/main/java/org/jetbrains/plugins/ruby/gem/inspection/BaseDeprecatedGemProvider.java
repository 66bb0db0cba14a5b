/*
 * Flags one gem name as deprecated and recommends a single replacement gem, optionally with a
 * version. Subclasses only pass these values to a constructor. isDeprecated matches the name
 * exactly. The warning names the replacement, and the one quick fix is built from the same stored
 * fields.
 */
package org.jetbrains.plugins.ruby.gem.inspection;

import com.intellij.codeInspection.LocalQuickFix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.inspection.quickfixes.ReplaceGemDependencyQuickFix;

public abstract class BaseDeprecatedGemProvider implements DeprecatedGemProvider {


  private final String gemName;
  private final String replacementGemName;

  /**
   * Null when the two-argument constructor is used; it is passed unchanged to the replacement
   * quick fix.
   */
  @Nullable
  private final String replacementVersion;

  /**
   * Constructor.
   * @param gemName Name of gem to replace
   * @param replacementGemName Name of new gem.
   */
  public BaseDeprecatedGemProvider(@NotNull String gemName, @NotNull String replacementGemName) {
    this(gemName, replacementGemName, null);
  }

  /**
   * Constructor.
   * @param gemName Name of gem to replace
   * @param replacementGemName Name of new gem
   * @param replacementVersion Optional version
   */
  public BaseDeprecatedGemProvider(@NotNull String gemName,
                                   @NotNull String replacementGemName,
                                   @Nullable String replacementVersion) {
    this.gemName = gemName;
    this.replacementGemName = replacementGemName;
    this.replacementVersion = replacementVersion;
  }

  public boolean isDeprecated(@NotNull String gemName, @Nullable GemDependency dependency) {
    // The match is exact and case-sensitive, and the dependency is ignored, so every requirement
    // for this gem name is flagged whatever its version.
    return gemName.equals(this.gemName);
  }

  @NotNull
  public String getWarningMessage(@NotNull String gemName, @Nullable GemDependency dependency) {
    return RBundle.message("gems.inspection.deprecated.gem.better.use.other.gem",
                           replacementGemName);
  }

  @NotNull
  public LocalQuickFix[] getQuickFixes(@NotNull String gemName, @Nullable GemDependency dependency) {
    // Passes the gemName argument rather than the stored field; with this class's isDeprecated the
    // two are equal whenever a caller first checks isDeprecated.
    return new LocalQuickFix[]{new ReplaceGemDependencyQuickFix(gemName, replacementGemName, replacementVersion)};
  }
}
