/*
 * Registers an inspection that flags assignments to a constant inside a method body, reported at
 * error level and enabled by default. Each pass gets a new RubyDynamicConstAssignmentVisitor bound
 * to that pass's ProblemsHolder, and the visitor does all the detection.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.constAssignment;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;

public class RubyDynamicConstAssignmentInspection extends RubyInspection {
  @Nls
  @NotNull
  @Override
  public String getDisplayName() {
    return RBundle.message("inspection.dynamic.const.assignment.name");
  }

  @NotNull
  @Override
  public String getShortName() {
    // Fixed identifier, unlike the localized display name above; IntelliJ keys the inspection in
    // profiles by its short name.
    return "RubyDynamicConstAssignment";
  }

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    return new RubyDynamicConstAssignmentVisitor(holder);
  }

  @Override
  public boolean isEnabledByDefault() {
    return true;
  }

  @NotNull
  @Override
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.ERROR;
  }
}
