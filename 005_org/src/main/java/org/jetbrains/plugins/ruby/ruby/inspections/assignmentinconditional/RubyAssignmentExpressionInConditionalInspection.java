/*
 * Flags assignments whose nearest enclosing boolean or condition context is a condition, a boolean
 * binary expression or a negation. It offers to turn = into == and, unless the option is set, to
 * wrap the assignment in parentheses. The visitor climbs from each assignment to that context and
 * skips and/or chains whose right side is arithmetic or a call. It treats a parenthesized
 * assignment as intentional unless m_assignmentWithParentheses is true. Both fixes act on the
 * RAssignmentExpression that the visitor registers.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.assignmentinconditional;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.ui.SingleCheckboxOptionsPanel;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.IncorrectOperationException;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.RubyParenthesesExpressionUtil;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBeginEndBlockStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBoolBinExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBoolMatchingExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBoolNegExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RGroupedExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RMathBinExpressionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class RubyAssignmentExpressionInConditionalInspection extends RubyInspection {
  private static final String shortName = "RubyAssignmentExpressionInConditionalInspection";
  /**
   * Bound by name to the checkbox in createOptionsPanel, so renaming the field breaks that
   * binding; false means parenthesized assignments are left alone.
   */
  public boolean m_assignmentWithParentheses = false;

  @Override
  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WARNING;
  }

  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.assignment.in.conditional.name");
  }

  @Override
  @NotNull
  public String getShortName() {
    return shortName;
  }

  @Override
  public JComponent createOptionsPanel() {
    return new SingleCheckboxOptionsPanel(
        "Highlight assignments with parentheses around",
        this, "m_assignmentWithParentheses");
  }

  @Override
  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean forRemove) {
    return new RubyAssignmentExpressionInConditionalVisitor(holder);
  }

  @Override
  public boolean isEnabledByDefault() {
    return true;
  }

  private class RubyAssignmentExpressionInConditionalVisitor extends RubyInspectionVisitor {
    public RubyAssignmentExpressionInConditionalVisitor(ProblemsHolder holder) {
      super(holder);
    }

    @Override
    public void visitRAssignmentExpression(RAssignmentExpression element) {
      PsiElement parent = element.getParent();

      boolean found_parentheses = false;
      // An assignment written as (x = y) sits in a compound statement inside a grouped expression;
      // only that direct shape counts as parenthesized.
      if (parent instanceof RCompoundStatement) {
        if (parent.getParent() instanceof RGroupedExpression) {
          found_parentheses = true;
        }
      }

      // Climbs to the nearest ancestor that is a condition, boolean operator, negation, pattern
      // match, begin/end block or code block; parent ends up null if there is none.
      while (parent != null &&
             !(parent instanceof RBeginEndBlockStatement) &&
             !(parent instanceof RBoolMatchingExpression) &&
             !(parent instanceof RBoolBinExpression) &&
             !(parent instanceof RBoolNegExpression) &&
             !(parent instanceof RCondition) && !(parent instanceof RCodeBlock)) {
        parent = parent.getParent();
      }

      // skip and/or expressions whose right operand is an arithmetic expression or a call
      if (parent instanceof RBoolBinExpression) {
        final IElementType operationType = ((RBoolBinExpression) parent).getOperationType();
        if (operationType == RubyTokenTypes.kOR || operationType == RubyTokenTypes.kAND) {
          // Parentheses around the right operand are looked through before its type is tested.
          PsiElement expr = RubyParenthesesExpressionUtil.getExpression(((RBoolBinExpression) parent).getRightOperand());
          if (expr instanceof RMathBinExpressionImpl || expr instanceof RCall) {
            return;
          }
        }
      }


      // Matches, begin/end blocks and code blocks end the climb without a report, so only a
      // condition, boolean binary or negation triggers one. Example: if x = 1 reaches an
      // RCondition and is flagged; with the option off, if (x = 1) is not.
      if (parent != null &&
          !(parent instanceof RBoolMatchingExpression) &&
          !(parent instanceof RBeginEndBlockStatement) &&
          !(parent instanceof RCodeBlock) &&
          (!found_parentheses || m_assignmentWithParentheses)
        ) {

        // The parentheses fix is offered only when the option is off, because with it on a
        // parenthesized assignment is flagged anyway and the fix would not clear the warning.
        if (!m_assignmentWithParentheses) {
          registerProblem(element, RBundle.message("inspection.assignment.in.conditional"), new ConditionalFix(), new AddParenthesesFix());
        } else {
          registerProblem(element, RBundle.message("inspection.assignment.in.conditional"), new ConditionalFix());
        }

      }

    }
  }

  private static class ConditionalFix extends RubyFix {
    private ConditionalFix() {
    }

    @Override
    protected void doFix(Project project, ProblemDescriptor descriptor) throws IncorrectOperationException {
      // The cast holds because the visitor registers problems only on RAssignmentExpression
      // elements.
      final RAssignmentExpression expression = (RAssignmentExpression) descriptor.getPsiElement();

      PsiElement oper = expression.getOperation();
      // Without an operator token there is nothing to swap, so the fix leaves the code unchanged.
      if (oper == null) return;
      final String equals_operator = "a == 1";

      // take the "==" operator out of a parsed sample expression
      PsiElement new_oper = RubyElementFactory.createElementFromText(expression, equals_operator).getFirstChild().getNextSibling().getNextSibling();
      oper.replace(new_oper);

      // Swapping the token leaves an assignment node holding ==, so the text is reparsed and the
      // whole expression is replaced to get the right node type.
      final RExpression expr = RubyElementFactory.createExpressionFromText(expression, expression.getText());
      expression.replace(expr);
    }

    @NotNull
    public String getName() {
      return RBundle.message("inspection.assignment.in.conditional.msg");
    }
  }

  private static class AddParenthesesFix extends RubyFix {
    private AddParenthesesFix() {
    }

    @Override
    protected void doFix(Project project, ProblemDescriptor descriptor) throws IncorrectOperationException {
      final RAssignmentExpression expression = (RAssignmentExpression) descriptor.getPsiElement();

      // A parenthesized assignment is what the visitor skips while the option is off, so applying
      // this fix clears the warning.
      final RExpression expr = RubyElementFactory.createExpressionFromText(expression, "(" + expression.getText() + ")");

      if (expr != null) {
        expression.replace(expr);
      }

    }

    @NotNull
    public String getName() {
      return RBundle.message("inspection.assignment.in.conditional.msg2");
    }
  }
}
