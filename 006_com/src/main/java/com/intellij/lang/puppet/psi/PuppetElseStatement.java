/*
 * The block may be null, so callers check it before descending.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

/**
 * An else branch.
 */
public interface PuppetElseStatement extends PuppetPsiCompositeElement {

  @Nullable
  PuppetBlock getBlock();

}
