/*
 * Each typed child is null when the expression lacks it. An operator form sets getOperator and
 * lists its operands in getExpressionList, so $a + $b * $c - 1 has operator - and first operand $a
 * + $b * $c.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Expression; an operator form lists its operands in source order.
 */
public interface PuppetExpression extends PuppetPsiCompositeElement {

  @Nullable
  PuppetArray getArray();

  @Nullable
  PuppetBooleanValue getBooleanValue();

  @NotNull
  List<PuppetExpression> getExpressionList();

  @Nullable
  PuppetFunctionStatement getFunctionStatement();

  @Nullable
  PuppetHashStatement getHashStatement();

  @Nullable
  PuppetOperator getOperator();

  @Nullable
  PuppetRegExp getRegExp();

  @Nullable
  PuppetResourceReference getResourceReference();

  @Nullable
  PuppetSelector getSelector();

}
