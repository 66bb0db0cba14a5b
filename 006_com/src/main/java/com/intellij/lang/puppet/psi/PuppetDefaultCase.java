/*
 * The block of a default branch is declared non-null, unlike the blocks of if, elsif and else.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.NotNull;

/**
 * The default branch of a case statement.
 */
public interface PuppetDefaultCase extends PuppetPsiCompositeElement {

  @NotNull
  PuppetBlock getBlock();

}
