/*
 * One resource instance: a required name plus a non-null, possibly empty, list of parameters.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetResourceInstance extends PuppetPsiCompositeElement{

  @NotNull
  PuppetResourceName getResourceName();

  @NotNull
  List<PuppetResourceParameter> getResourceParameterList();
}
