/*
 * PSI accessor for an array literal, giving its element expressions as a non-null list.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Array literal; its elements in source order.
 */
public interface PuppetArray extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetExpression> getExpressionList();

}
