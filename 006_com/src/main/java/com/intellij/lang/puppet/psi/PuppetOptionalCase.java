/*
 * Both parts are declared non-null: the case values as an expression list, and the block that runs
 * on a match.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * One non-default case: its values and block.
 */
public interface PuppetOptionalCase extends PuppetPsiCompositeElement {

  @NotNull
  PuppetBlock getBlock();

  @NotNull
  List<PuppetExpression> getExpressionList();

}
