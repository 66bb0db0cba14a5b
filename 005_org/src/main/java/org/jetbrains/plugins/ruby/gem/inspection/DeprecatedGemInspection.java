/*
 * Registers the deprecated-gem inspection in the Gems group, enabled by default, and gives each
 * file a DeprecatedGemReferenceVisitor that consults the registered DeprecatedGemProvider
 * extensions.
 */
package org.jetbrains.plugins.ruby.gem.inspection;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;

/**
 * An inspection to check deprecated/buggy gems and alternatives recommendations
 * @see DeprecatedGemProvider
 *
 */
public class DeprecatedGemInspection extends RubyInspection {
  /**
   * Returned by getShortName as the inspection's identifier, so it must stay stable.
   */
  @NonNls private static final String SHORT_NAME = "DeprecatedGemInspection";

  @Nls
  @NotNull
  @Override
  public String getGroupDisplayName() {
    return RBundle.message("gems.gems");
  }

  @Nls
  @NotNull
  @Override
  public String getDisplayName() {
    return RBundle.message("gems.inspection.deprecated.gem");
  }

  @NotNull
  @Override
  public String getShortName() {
    return SHORT_NAME;
  }

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    // isOnTheFly is ignored, so the same visitor serves editor highlighting and batch runs.
    return new DeprecatedGemReferenceVisitor(holder);
  }

  @Override
  public boolean isEnabledByDefault() {
    return true;
  }
}
