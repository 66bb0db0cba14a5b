/*
 * PSI accessor for an assignment. getArray may return null, while the expression list is never
 * null, so callers check the array first.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Variable assignment; the value is an array literal or expressions.
 */
public interface PuppetAssignment extends PuppetPsiCompositeElement {

  @Nullable
  PuppetArray getArray();

  @NotNull
  List<PuppetExpression> getExpressionList();

}
