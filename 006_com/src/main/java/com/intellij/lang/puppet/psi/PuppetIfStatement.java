/*
 * The condition and the block may be null. Elsif branches come as a list that is empty when there
 * are none, and the else branch is null when absent.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * If statement with its elsif and else branches.
 */
public interface PuppetIfStatement extends PuppetPsiCompositeElement {

  @Nullable
  PuppetBlock getBlock();

  @NotNull
  List<PuppetElseIfStatement> getElseIfStatementList();

  @Nullable
  PuppetElseStatement getElseStatement();

  @Nullable
  PuppetExpression getExpression();

}
