/*
 * Resource parameter pairing a required name with a value that may be null.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetResourceParameter extends PuppetPsiCompositeElement {

  @NotNull
  PuppetParameterName getParameterName();

  @Nullable
  PuppetParameterValue getParameterValue();

}
