/*
 * Registers the Ruby dead-code inspection under the short id "RubyDeadCode", enabled by default at
 * warning level. Each scan is delegated to a RubyDeadCodeVisitor that reports into the given
 * problems holder.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.deadcode;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;

public class RubyDeadCodeInspection extends RubyInspection {
  @NotNull
  @Override
  public String getDisplayName() {
    return RBundle.message("inspection.deadcode.name");
  }

  @NotNull
  @Override
  public String getShortName() {
    return "RubyDeadCode";
  }

  @Override
  public boolean isEnabledByDefault() {
    return true;
  }

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    // A fresh visitor is made on every call, so its findings go only to the holder passed in,
    // whether the scan is on the fly or batch.
    return new RubyDeadCodeVisitor(holder);
  }

  @Override
  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WARNING;
  }
}
