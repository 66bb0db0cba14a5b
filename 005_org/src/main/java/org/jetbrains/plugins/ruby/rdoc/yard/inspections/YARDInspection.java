/*
 * Registers the YARD tag check as a Ruby inspection that is on by default at warning level; each
 * run builds a YARDVisitor that reports into the given holder.
 */
package org.jetbrains.plugins.ruby.rdoc.yard.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;

public class YARDInspection extends RubyInspection {
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.yard.name");
  }

  @NotNull
  public String getShortName() {
    // Fixed identifier of the inspection, separate from the localized display name.
    return "YARDTagsInspection";
  }

  public boolean isEnabledByDefault() {
    return true;
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    // isOnTheFly is ignored, so editor and batch runs use the same visitor.
    return new YARDVisitor(holder);
  }

  @NotNull
  @Override
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WARNING;
  }
}
