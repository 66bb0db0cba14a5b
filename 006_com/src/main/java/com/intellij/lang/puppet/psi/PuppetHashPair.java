/*
 * Key and value are both declared non-null, so every hash entry exposes both.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.NotNull;

/**
 * Key and value of a hash literal entry.
 */
public interface PuppetHashPair extends PuppetPsiCompositeElement {

  @NotNull
  PuppetKey getKey();

  @NotNull
  PuppetValue getValue();

}
