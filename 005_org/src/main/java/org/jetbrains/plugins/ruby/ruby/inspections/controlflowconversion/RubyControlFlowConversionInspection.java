/*
 * Flags if, unless, while and until statements whose condition is a single negation, and offers a
 * fix that swaps in the opposite keyword. buildVisitor creates a RubyControlFlowStatementVisitor
 * per pass, and each of the four visit methods calls checkBlockStatement. That method requires a
 * conditional statement with an end token and a condition that isSingleNegativeCondition accepts.
 * The problem is registered on the condition, and a RubyControlFlowStatementFix is built from the
 * statement at that moment.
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
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RBlockStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RConditionalStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUnlessStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUntilStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhileStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBoolNegExpression;

public class RubyControlFlowConversionInspection extends RubyInspection {

  @NonNls
  private static final String SHORT_NAME = "RubyControlFlowConversionInspection";

  @Nls
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.controlflowconversion.name");
  }

  @NotNull
  public String getShortName() {
    return SHORT_NAME;
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
     return new RubyControlFlowStatementVisitor(holder);
  }

  public  static class RubyControlFlowStatementVisitor extends RubyInspectionVisitor {

    public RubyControlFlowStatementVisitor(final ProblemsHolder holder) {
      super(holder);
    }

    @Override
    public void visitRIfStatement(final RIfStatement statement) {
      checkBlockStatement(statement);
    }

    @Override
    public void visitRUnlessStatement(final RUnlessStatement statement) {
      checkBlockStatement(statement);
    }

    @Override
    public void visitRWhileStatement(final RWhileStatement statement) {
      checkBlockStatement(statement);
    }

    @Override
    public void visitRUntilStatement(final RUntilStatement statement) {
      checkBlockStatement(statement);
    }

    private void checkBlockStatement(final RBlockStatement statement) {
      if (!(statement instanceof RConditionalStatement)) return;
      final RCondition condition = ((RConditionalStatement)statement).getCondition();
      // Requiring an end token limits reports to statements closed by end; a statement without one
      // is never flagged.
      if (statement.getEndToken() != null && condition != null && isSingleNegativeCondition(condition)) {
        // The fix computes its original and replacement text in its constructor, so that text
        // reflects the tree as it stood when the problem was registered.
        registerProblem(condition, RBundle.message("inspection.controlflowconversion.name"), new RubyControlFlowStatementFix(statement));
      }
    }
  }

  /**
   * Accepts a condition whose only child is a negation, unless the negated element is an
   * assignment or another negation. For example, a negated plain reference passes, a double
   * negation fails, and a condition with two children fails whatever they are.
   */
  private static boolean isSingleNegativeCondition(@NotNull final RCondition condition) {
    PsiElement[] children = condition.getChildren();
    if (children.length == 1 && children[0] instanceof RBoolNegExpression) {
      RPsiElement element = ((RBoolNegExpression)children[0]).getElement();
      if (element instanceof RAssignmentExpression || element instanceof RBoolNegExpression)  {
        return false;
      }
      return true;
    }
    return false;
  }
}
