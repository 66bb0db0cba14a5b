/*
 * Unwraps grouped Ruby expressions for callers that need the expression itself rather than its
 * parentheses.
 */
package org.jetbrains.plugins.ruby.ruby;

import com.intellij.psi.PsiElement;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RGroupedExpression;

/** Looks through the parentheses around a Ruby expression. */
public class RubyParenthesesExpressionUtil {
  private RubyParenthesesExpressionUtil() {
  }

  /**
   * The expression inside any number of parentheses: `((a + b))` gives `a + b`. An element that is
   * not parenthesized is returned as it is; empty parentheses give null.
   */
  public static PsiElement getExpression(PsiElement element) {
    PsiElement result = element;
    while (result instanceof RGroupedExpression) {
      PsiElement inner = null;
      // Only RPsiElement children count, and the first one found is taken.
      for (PsiElement child = result.getFirstChild(); child != null; child = child.getNextSibling()) {
        if (child instanceof RPsiElement) {
          inner = child;
          break;
        }
      }
      // A null or non-grouped result ends the loop, and a nested group goes round again. A null
      // input comes back as null.
      result = inner;
    }
    return result;
  }
}
