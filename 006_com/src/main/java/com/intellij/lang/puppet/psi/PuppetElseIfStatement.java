/*
 * Both the condition and the block may be null, so callers check each before use.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

/**
 * An elsif branch: condition and block.
 */
public interface PuppetElseIfStatement extends PuppetPsiCompositeElement {

  @Nullable
  PuppetBlock getBlock();

  @Nullable
  PuppetExpression getExpression();

}
