/*
 * Walks up from an element to the binary expression directly above it; a null element or any other
 * kind of parent gives null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBinaryExpression;

/** Navigation from a binary expression's parts to the expression. */
public class RBinaryExpressionNavigator {
  private RBinaryExpressionNavigator() {
  }

  /** The binary expression the element is a direct operand of, or null. */
  @Nullable
  public static RBinaryExpression getBinaryExpressionByOperand(@Nullable final PsiElement element) {
    final PsiElement parent = element == null ? null : element.getParent();
    // Only the parent's type is checked, so the operator token or whitespace inside the expression
    // maps to it as well.
    return parent instanceof RBinaryExpression ? (RBinaryExpression)parent : null;
  }
}
