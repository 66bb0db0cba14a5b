/*
 * Exposes the override parameters of a collection; an empty body yields an empty list rather than
 * null.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Braced parameters applied to the collected resources.
 */
public interface PuppetCollectionBody extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetResourceParameter> getResourceParameterList();

}
