/*
 * When the name is a keyword such as unless, getKeyword returns it, as the parser test checks;
 * otherwise callers check both getters for null.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

/**
 * Name of a resource parameter; a keyword or boolean when the name is one.
 */
public interface PuppetParameterName extends PuppetPsiCompositeElement {

  @Nullable
  PuppetBooleanValue getBooleanValue();

  @Nullable
  PuppetKeyword getKeyword();

}
