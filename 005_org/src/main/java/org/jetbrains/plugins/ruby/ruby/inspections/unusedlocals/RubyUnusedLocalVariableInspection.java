/*
 * Registers the unused local variable inspection under the short name "RubyUnusedLocalVariable".
 * It is enabled by default at warning level, and each call to buildVisitor returns a new
 * RubyUnusedLocalVariableVisitor that reports into the given holder.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.unusedlocals;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;

/**
 * Inspection which tries to find some unused elements.
 * Shows which identifiers are not used anymore to determine
 * actual value.
 */
public class RubyUnusedLocalVariableInspection extends RubyInspection {
  @NonNls
  private final static String shortName = "RubyUnusedLocalVariable";

  @NotNull
  @Nls
  public String getDisplayName() {
    return RBundle.message("inspection.unused.locals.name");
  }

  @NotNull
  @NonNls
  public String getShortName() {
    return shortName;
  }

  public boolean isEnabledByDefault() {
    return true;
  }

  /**
   * isOnTheFly is not used, so editor runs and batch runs get the same visitor.
   */
  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
    return new RubyUnusedLocalVariableVisitor(holder);
  }

  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WARNING;    
  }
}
