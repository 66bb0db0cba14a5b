/*
 * Flags Ruby `for` loops as weak warnings and attaches RubyForLoopFix to rewrite each one as an
 * `each` block call. The problem is registered on the loop variable rather than on the whole
 * statement, because the fix takes the reported element's parent as the RForStatement it replaces.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.fortoforeach;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RForStatement;

public class RubyForLoopInspection extends RubyInspection {

  @NonNls private static final String SHORT_NAME = "RubyForLoopInspection";
  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.forloop.name");
  }

  @Override
  @NotNull
  public String getShortName() {
    return SHORT_NAME;
  }

  @Override
  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
    return new RubyForStatementVisitor(holder);
  }

  @Override
  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WEAK_WARNING;
  }

  private static class RubyForStatementVisitor extends RubyInspectionVisitor {

    public RubyForStatementVisitor(@NotNull ProblemsHolder holder) {
      super(holder);
    }

    @Override
    public void visitRForStatement(RForStatement rForStatement) {
        // Loops without an `end` token or an iterated expression are skipped, since the fix needs
        // the expression to build the receiver of `each` and the `end` token to cut out the body
        // text.
        if (rForStatement.getEndToken() == null || rForStatement.getExpression() == null) {
            return;
        }
        // Reporting on the variable keeps the cast in RubyForLoopFix valid; reporting any other
        // node would make its parent something other than the `for` statement.
        registerForLoopProblem(rForStatement.getVariable());
    }

    private void registerForLoopProblem(PsiElement psi) {
      registerProblem(psi, RBundle.message("inspection.forloop.name"), new RubyForLoopFix());
    }

  }

}
