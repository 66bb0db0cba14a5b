/*
 * Resource name node whose five nullable getters cover the child kinds a name may hold, including
 * a selector.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetResourceName extends PuppetPsiCompositeElement{

  @Nullable
  PuppetArray getArray();

  @Nullable
  PuppetExpression getExpression();

  @Nullable
  PuppetRegExp getRegExp();

  @Nullable
  PuppetResourceReference getResourceReference();

  @Nullable
  PuppetSelector getSelector();
}
