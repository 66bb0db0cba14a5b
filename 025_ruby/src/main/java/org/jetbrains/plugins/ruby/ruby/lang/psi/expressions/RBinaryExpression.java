/*
 * Binary expression node with suppression support; the operator type and left operand are always
 * non-null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubySuppressionHolder;

public interface RBinaryExpression extends RExpression, RubySuppressionHolder {
  @NotNull
  IElementType getOperationType();

  @NotNull
  RPsiElement getLeftOperand();

  /**
   * The right operand may be null, so code walking both sides must guard it.
   */
  @Nullable
  RPsiElement getRightOperand();
}
