/*
 * Virtual resource declaration wrapping exactly one non-null resource.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.NotNull;

public interface PuppetVirtualResourceDeclaration extends PuppetPsiCompositeElement {

  @NotNull
  PuppetResource getResource();

}
