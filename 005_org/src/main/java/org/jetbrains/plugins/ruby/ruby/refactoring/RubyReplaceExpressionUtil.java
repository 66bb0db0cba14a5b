/*
 * Decides whether an expression put in place of another must be wrapped in parentheses.
 * isNeedParenthesis looks at the kind of the replacement and at the parent and next sibling of the
 * replaced expression. isOperatorExpression is the shared test of what counts as an operator
 * expression.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBinaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBoolBinExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBoolNegExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RGroupedExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RRangeExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RTernaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RUnaryExpression;

/** Whether an expression put in place of another needs parentheses to keep its meaning. */
public class RubyReplaceExpressionUtil {
  private RubyReplaceExpressionUtil() {
  }

  /**
   * True when the replacement is an operator expression (binary, boolean, range, ternary,
   * assignment, unary) and the place it goes is an operand of an operator or the receiver of a
   * call, e.g. "a + b" put for "x" in "x * 2" or "x.abs".
   */
  public static boolean isNeedParenthesis(@NotNull final RPsiElement oldExpression, @NotNull final RPsiElement newExpression) {
    // Plain replacements such as a literal, a variable or a call never need parentheses, wherever
    // they go.
    if (!isOperatorExpression(newExpression)) {
      return false;
    }
    final PsiElement parent = oldExpression.getParent();
    // If the place is already inside parentheses, or is detached from the tree, nothing is added.
    if (parent == null || parent instanceof RGroupedExpression) {
      return false;
    }
    // Any operand of a non-assignment operator is wrapped without comparing precedence, so "a * b"
    // put for x in "x + 1" is wrapped too.
    if (isOperatorExpression(parent) && !(parent instanceof RAssignmentExpression)) {
      return true;
    }
    if (parent instanceof RAssignmentExpression) {
      // the right side of an assignment takes any expression but a lower-binding boolean one
      return newExpression instanceof RBoolBinExpression;
    }
    // a receiver: "x.foo" where x becomes "a + b"
    final PsiElement next = oldExpression.getNextSibling();
    // The token right after the replaced expression decides. "." or "::" means it is a receiver;
    // anything else, including no next sibling at all, means no parentheses.
    return next != null && (".".equals(next.getText()) || "::".equals(next.getText()));
  }

  /**
   * Unary and negation expressions count, and so does assignment, so an assignment used as a
   * replacement is wrapped like the others.
   */
  private static boolean isOperatorExpression(final PsiElement element) {
    return element instanceof RBinaryExpression || element instanceof RBoolBinExpression || element instanceof RBoolNegExpression
           || element instanceof RRangeExpression || element instanceof RTernaryExpression || element instanceof RAssignmentExpression
           || element instanceof RUnaryExpression;
  }
}
