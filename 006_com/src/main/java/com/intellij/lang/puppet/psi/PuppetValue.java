/*
 * Value node exposing a single nullable regular-expression child.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetValue extends PuppetPsiCompositeElement {

  @Nullable
  PuppetRegExp getRegExp();

}
