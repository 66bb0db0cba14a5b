/*
 * A collection node always has its resource type name and its query part. The braced override
 * parameters are null when the collection has none.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Collection of resources by type and query, with optional overriding parameters.
 */
public interface PuppetCollection extends PuppetPsiCompositeElement {

  @Nullable
  PuppetCollectionBody getCollectionBody();

  @NotNull
  PuppetCollectionHand getCollectionHand();

  @NotNull
  PuppetResourceName getResourceName();

}
