/*
 * Registers the Ruby argument-count check with the inspection framework: it is on by default,
 * reported at error level, and each inspection pass gets a fresh RubyArgCountVisitor bound to that
 * pass's ProblemsHolder, which does the actual counting.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.argcount;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;

public class RubyArgCountInspection extends RubyInspection {
  @Override
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.argcount.name");
  }

  @Override
  @NotNull
  public String getShortName() {
    return "RubyArgCount";
  }

  @Override
  public boolean isEnabledByDefault() {
    return true;
  }

  @Override
  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean forRemove) {
    // The forRemove flag is ignored, so the visitor is built the same way either way.
    return new RubyArgCountVisitor(holder);
  }

  @Override
  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.ERROR;
  }
}
