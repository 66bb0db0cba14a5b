/*
 * Quick fix that rewrites a conditional statement with a negated condition into one with the
 * opposite keyword and the negation removed. The constructor reads the statement twice.
 * findNegatedInfo records the current leading type and the negation, and findInvertedInfo records
 * the opposite keyword and the operand under the negation; both are stored as strings with outer
 * parentheses dropped. getName shows both pairs, and doFix replaces the statement with text built
 * from the replacement pair plus everything after the condition.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.controlflowconversion;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RConditionalStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUnlessStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUntilStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhileStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBoolNegExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RGroupedExpression;

public class RubyControlFlowStatementFix extends RubyFix {

  /**
   * Leading type and negation text of the statement as it is now; used only to build the fix name.
   */
  private ExpressionInfo originalInfo;
  /**
   * Opposite keyword and the operand without its negation; doFix builds the new statement from
   * this pair.
   */
  private ExpressionInfo replacementInfo;

  RubyControlFlowStatementFix(final PsiElement e) {
    originalInfo = findNegatedInfo(e);
    replacementInfo = findInvertedInfo(e);
  }

  @Nullable
  private static ExpressionInfo findNegatedInfo(final PsiElement element) {
    // Uses the first condition child whose first child is a negation, and reads the type of the
    // statement's own first child. Returns null if no condition child has a leading negation.
    for (PsiElement child : element.getChildren()) {
      if (child instanceof RCondition && child.getFirstChild() instanceof RBoolNegExpression) {
        PsiElement elementToReport = element.getFirstChild();
        if (elementToReport != null) {
          return new ExpressionInfo(elementToReport.getNode().getElementType(), child.getFirstChild());
        }
      }
    }
    return null;
  }

  @Nullable
  private static ExpressionInfo findInvertedInfo(final PsiElement element) {
    for (PsiElement child : element.getChildren()) {
      PsiElement baseChild = child.getFirstChild();
      if (baseChild != null) {
        // The negation's last child is taken as its operand, which is the text that remains once
        // the negation is dropped.
        final PsiElement baseExpression = baseChild.getLastChild();
        if (child instanceof RCondition && baseChild instanceof RBoolNegExpression) {
          // Keyword pairs: if becomes unless, unless becomes if, while becomes until and until
          // becomes while; any other statement type gives null.
          if (element instanceof RIfStatement) {
            return new ExpressionInfo(RubyTokenTypes.kUNLESS,baseExpression);
          }
          if (element instanceof RUnlessStatement) {
            return new ExpressionInfo(RubyTokenTypes.kIF,baseExpression);
          }
          if (element instanceof RWhileStatement) {
            return new ExpressionInfo(RubyTokenTypes.kUNTIL,baseExpression);
          }
          if (element instanceof RUntilStatement) {
            return new ExpressionInfo(RubyTokenTypes.kWHILE,baseExpression);
          }
        }
      }
    }
    return null;
  }

  public static String deparenthesize(final PsiElement exp) {
    // For a grouped expression such as (a && b) the inner text a && b is returned. A group with no
    // inner expression, or an element that is not grouped, yields its full text.
    if (exp instanceof RGroupedExpression) {
      final RPsiElement expression = ((RGroupedExpression)exp).getExpression();
      if (expression != null) {
        return expression.getText();
      }
    }
    return exp.getText();
  }


  protected void doFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) throws IncorrectOperationException {
    final PsiElement exp = descriptor.getPsiElement();
    final PsiElement parent = exp.getParent();
    // offSet is the end of the reported condition measured from the start of the statement, so
    // rest is everything after the condition, including the body and the closing end. Example: a
    // statement at 100 and a condition at 103 of length 6 give offSet 9, so rest starts at index 9
    // of the statement text.
    final int offSet = exp.getTextOffset() + exp.getTextLength() - parent.getTextOffset();
    String rest = parent.getText().substring(offSet);
    if (parent instanceof RConditionalStatement) {
      // The new text is the replacement type's string, a space, the operand and then rest, parsed
      // in the context of exp. The statement is left unchanged when parsing yields null.
      RPsiElement newStatement = RubyElementFactory.createElementFromText(exp, replacementInfo.getType() + " " + replacementInfo.getExpression() + rest);
      if (newStatement != null) {
        parent.replace(newStatement);
      }
    }
  }

  @NotNull
  public String getName() {
    return RBundle.message("inspection.controlflowconversion.quickfix.message", originalInfo.getType(), originalInfo.getExpression(), replacementInfo.getType(), replacementInfo.getExpression());
  }

  private static class ExpressionInfo {
    private String type;
    private String expression;

    private ExpressionInfo(IElementType type, PsiElement expression) {
      this.type = type.toString();
      this.expression = deparenthesize(expression);
    }

    public String getType() {
      return type;
    }

    public String getExpression() {
      return expression;
    }
  }

}
