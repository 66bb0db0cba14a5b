/*
 * Reports an unless statement whenever it has an else branch, an end token and a condition, and
 * attaches RubyUnlessWithElseFix to rewrite it as an if. The visitor overrides visitElement
 * instead of a type-specific visit method and tests the element's type itself.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.controlflowconversion;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RBlockStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RConditionalStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUnlessStatement;

public class RubyUnlessWithElseInspection extends RubyInspection {

  @NonNls
  private static final String SHORT_NAME = "RubyUnlessWithElseInspection";

  @Nls
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.unlesswithelse.name");
  }

  @NotNull
  public String getShortName() {
    return SHORT_NAME;
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
     return new RubyUnlessStatementVisitor(holder);
  }

  public static class RubyUnlessStatementVisitor extends RubyInspectionVisitor {
    public RubyUnlessStatementVisitor(final ProblemsHolder holder) {
      super(holder);
    }

    @Override
    public void visitElement(final PsiElement element) {
      // The instanceof and else-block checks come first, so the casts below are reached only for
      // unless statements with an else block.
      if (element instanceof RUnlessStatement && ((RUnlessStatement)element).getElseBlock() != null) {
        RBlockStatement statement = (RBlockStatement) element;
        RCondition condition = ((RConditionalStatement) element).getCondition();
        // The problem is placed on the condition because the fix locates the statement as the
        // condition's parent. Without an end token nothing is reported, which matches the fix's
        // own early return in that case.
        if (statement.getEndToken() != null && condition != null) {
          registerProblem(condition, RBundle.message("inspection.unlesswithelse.name"), new RubyUnlessWithElseFix());
        }
      }
    }
  }
}
