package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubySuppressionHolder;

/**
 * holds list of expressions like a, b, c on the RHS of assignment
 */
public interface RListOfExpressions extends RPsiElement, RubySuppressionHolder {
  /**
   * Never null; the expressions in source order.
   */
  @NotNull
  List<RPsiElement> getElements();

  /**
   * Null when no element exists at that position.
   */
  @Nullable
  RPsiElement getElement(int index);
}
