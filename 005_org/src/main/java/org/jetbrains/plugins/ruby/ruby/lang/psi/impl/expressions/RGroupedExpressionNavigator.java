/*
 * Walks up from an expression to the grouped expression directly around it, or gives null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

/** Finds the grouped expression, (expression), around an expression. */
public class RGroupedExpressionNavigator {
  /** The grouped expression whose inner expression is the element, or null. */
  public static org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RGroupedExpression getByExpression(final com.intellij.psi.PsiElement element) {
    final com.intellij.psi.PsiElement parent = element != null ? element.getParent() : null;
    // Only the parent's type is checked, so any direct child of the group maps to it; a null
    // element gives null.
    return parent instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RGroupedExpression
           ? (org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RGroupedExpression)parent : null;
  }
}
