/*
 * Registers the inspection for gems that are referenced but unavailable in the module's Ruby SDK,
 * enabled by default. GemReferenceVisitor does all of the checking.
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
 * Describes inspection for need-to-install gems detection.
 *
 */
public class GemInspection extends RubyInspection {
  @NonNls private static final String SHORT_NAME = "GemInspection";

  @Nls
  @NotNull
  public String getGroupDisplayName() {
    return RBundle.message("gems.gems");
  }

  @Nls
  @NotNull
  public String getDisplayName() {
    return RBundle.message("gems.inspection.unattached.gem");
  }

  @NotNull
  public String getShortName() {
    return SHORT_NAME;
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    // A fresh visitor per call matters because GemReferenceVisitor caches its missing-gems flag
    // for its own lifetime.
    return new GemReferenceVisitor(holder);
  }

  @Override
  public boolean isEnabledByDefault() {
    return true;
  }

}
