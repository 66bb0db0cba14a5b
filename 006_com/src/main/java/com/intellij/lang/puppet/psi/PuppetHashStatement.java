/*
 * An empty hash literal yields an empty pair list rather than null.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Hash literal.
 */
public interface PuppetHashStatement extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetHashPair> getHashPairList();

}
