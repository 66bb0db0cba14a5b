/*
 * Resource reference node listing its regular-expression children in a non-null list.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetResourceReference extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetRegExp> getRegExpList();

}
