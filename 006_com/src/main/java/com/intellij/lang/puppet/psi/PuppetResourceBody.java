/*
 * Resource body node exposing its instances as a non-null list.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetResourceBody extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetResourceInstance> getResourceInstanceList();

}
