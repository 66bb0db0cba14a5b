/*
 * Warns when the condition of an if, elsif, unless or while is wrapped in redundant parentheses,
 * and offers a fix that replaces the outer group with its unwrapped content. Every visit method
 * routes its condition to checkCondition. Both checkCondition and the fix depend on the static
 * unwrapConditional, which walks down through nested grouped expressions and single-statement
 * compounds. It counts the parenthesis levels it passes and notes when it reaches a lone
 * assignment. A single pair of parentheses around an assignment, as in if (a = foo()), is accepted
 * as intended, while doubled pairs are still reported.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.parenthesesaroundcondition;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUnlessStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhileStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElsifBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RGroupedExpression;

public class RubyParenthesesAroundConditionInspection extends RubyInspection {

  /**
   * Also returned by getShortName as the inspection's identifier.
   */
  @SuppressWarnings({"HardCodedStringLiteral"})
  private final static String SHORT_NAME = "RubyParenthesesAroundConditionInspection";


  @Nls
  @NotNull
  public String getDisplayName() {
    final String displayName = RBundle.message("inspection.parentheses.around.conditional");

    if (displayName != null) return displayName;
    throw new IllegalStateException();
  }

  @NotNull
  public String getShortName() {
    return SHORT_NAME;
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder,
                                        boolean isOnTheFly) {

    final RubyParenthesesAroundConditionInspection.RubyParenthesesAroundConditionVisitor visitor =
            new RubyParenthesesAroundConditionInspection.RubyParenthesesAroundConditionVisitor(holder);

    if (visitor != null) return visitor;
    throw new IllegalStateException();
  }

  private static class RubyParenthesesAroundConditionVisitor extends RubyInspectionVisitor {
    public RubyParenthesesAroundConditionVisitor(final ProblemsHolder holder) {
      super(holder);
    }

    public void visitRIfStatement(final RIfStatement ifStatement) {
      checkCondition(ifStatement.getCondition());
    }

    public void visitRElsifBlock(final RElsifBlock elsifBlock) {
      checkCondition(elsifBlock.getCondition());
    }

    public void visitRUnlessStatement(final RUnlessStatement unless) {
      checkCondition(unless.getCondition());
    }

    public void visitRWhileStatement(final RWhileStatement rWhileStatement) {
      checkCondition(rWhileStatement.getCondition());
    }

    /**
     * The condition may be null, for example when the statement is incomplete, and is then
     * skipped; a condition is checked only when its sole child is a grouped expression.
     */
    private void checkCondition(final RCondition condition) {
      if (condition == null) {
        return;
      }
      PsiElement firstChild = condition.getFirstChild();

      if (condition.getChildren().length == 1 && firstChild instanceof RGroupedExpression) {
        final Pair<PsiElement, Pair<Integer, Boolean>> unwrapResult = unwrapConditional(firstChild);

        // Conditional "Source"
        PsiElement conditional = unwrapResult.getFirst();

        // Conditional "Scopes count"
        int scopesCount = unwrapResult.getSecond().getFirst();

        // Trust - if true assignment, wrapped in parentheses: if(a=foo()) - don't create warning
        boolean trustNotMistyped = unwrapResult.getSecond().getSecond();

        // Traces: if (a = foo()) gives count 1 with trust true and returns here; if ((a = foo()))
        // gives count 2 and is reported; if (x) gives trust false and is reported.
        if (scopesCount == 1 && trustNotMistyped) {
          return;
        }
        
        // Nothing is reported when unwrapping yields no element or one with empty text.
        if (conditional != null && !conditional.getText().isEmpty()) {
          registerProblem(condition,
                          RBundle.message("inspection.parentheses.around.conditional"),
                          new RubyParenthesesAroundConditionInspection.ParenthesesAroundConditionalFix());
        }
      }
    }
  }

  private static class ParenthesesAroundConditionalFix extends RubyFix {
    private ParenthesesAroundConditionalFix() {
    }

    protected void doFix(final Project project,
                         final ProblemDescriptor descriptor) throws IncorrectOperationException {
      final PsiElement problem = descriptor.getPsiElement();
      // Relies on the problem element being the RCondition registered by checkCondition, whose
      // first child was a grouped expression.
      RGroupedExpression groupedExpression = (RGroupedExpression) problem.getFirstChild();

      if (groupedExpression == null) {
        return;
      }

      // Unwraps again rather than storing the result, so the fix uses the tree as it stands when
      // applied.
      final Pair<PsiElement, Pair<Integer, Boolean>> unwrapResult = unwrapConditional(groupedExpression);
      final PsiElement newExpr = unwrapResult.getFirst();

      if (newExpr != null) {
        // Only the outermost group is replaced, so all the parentheses that unwrapping walked
        // through go away in one step.
        groupedExpression.replace(newExpr);
      }
    }

    @NotNull
    public String getName() {
      final String name = RBundle.message("inspection.parentheses.around.conditional.message");

      if (name != null) return name;
      throw new IllegalStateException();
    }
  }

  private static Pair<PsiElement, Pair<Integer, Boolean>> unwrapConditional(final PsiElement conditional) {
    PsiElement firstChild = conditional;

    // Use this flag to not create any warnings in case:
    // if(a = bar())
    boolean trustNotMistyped = false;
    // Counts only grouped-expression levels; the compound statements passed between them are not
    // counted.
    int scopesCount = 0;
    // If a grouped expression has no inner expression, firstChild becomes null and the loop ends,
    // so callers get a null element and do nothing.
    while (firstChild != null) {

      if (firstChild instanceof RGroupedExpression ) {
        scopesCount++;
        firstChild = ((RGroupedExpression)firstChild).getExpression();
        continue;
      }
      
      // A compound with more than one statement, or any other node, stops the walk and is returned
      // as the unwrapped result.
      if (firstChild instanceof RCompoundStatement &&
          ((RCompoundStatement) firstChild).getStatements().size() == 1) {

        final RPsiElement statement = ((RCompoundStatement) firstChild).getStatements().get(0);
        if (statement instanceof RGroupedExpression) {
          firstChild = statement;
          continue;
        } else if (statement instanceof RAssignmentExpression) {
          // Bingo, this is if(a = ...) declaration
          trustNotMistyped = true;

          // Exit with result
          firstChild = firstChild.getParent();
          // On an assignment the result is the compound's parent rather than the assignment
          // itself, so the element that encloses the assignment is kept.
          break;
        }
        // Not statement and not grouped expression
        break;        
      } else {
        // test for children count
        break;          
      }
    }
    // The first value is the unwrapped element, the second is the number of parenthesis levels
    // passed, and the third is the assignment flag.
    return new Pair<PsiElement, Pair<Integer, Boolean>>(firstChild, new Pair<Integer,Boolean>(scopesCount, trustNotMistyped));
  }
}
