/*
 * Walks up from an element to the expression list directly holding it, optionally requiring it to
 * be at a given position.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;

/**
 * Finds the list of expressions (call arguments, return values ...) an element is one of.
 */
public class RListOfExpressionsNavigator {
  /** The list that holds element directly, at any position. */
  @Nullable
  public static RListOfExpressions getByPsiElement(final PsiElement element) {
    // element must not be null. Any direct child of a list maps to that list, whatever its type.
    final PsiElement parent = element.getParent();
    return parent instanceof RListOfExpressions ? (RListOfExpressions)parent : null;
  }

  /** The list that holds element directly at the given position (0 for the first). */
  @Nullable
  public static RListOfExpressions getByPsiElement(final PsiElement element, final int index) {
    final RListOfExpressions list = getByPsiElement(element);
    // This is an identity check by position: for b in f(a, b), index 1 returns the list and index
    // 0 returns null.
    return list != null && list.getElement(index) == element ? list : null;
  }
}
