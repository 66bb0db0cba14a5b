/*
 * Gives the query expressions of a collection; a query with no expressions yields an empty list,
 * never null.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Query part of a collection between its collect operators.
 */
public interface PuppetCollectionHand extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetExpression> getExpressionList();

}
