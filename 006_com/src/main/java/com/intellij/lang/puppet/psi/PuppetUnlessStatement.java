/*
 * Unless-statement node whose block, else-if, else and expression getters may each return null.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetUnlessStatement extends PuppetPsiCompositeElement {

  @Nullable
  PuppetBlock getBlock();

  @Nullable
  PuppetElseIfStatement getElseIfStatement();

  @Nullable
  PuppetElseStatement getElseStatement();

  @Nullable
  PuppetExpression getExpression();

}
