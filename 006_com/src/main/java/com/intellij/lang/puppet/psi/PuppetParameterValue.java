/*
 * Read-only view of a parameter value node in the PSI tree; all five getters may return null, so
 * callers must null-check each one.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetParameterValue extends PuppetPsiCompositeElement {

  @Nullable
  PuppetArray getArray();

  @Nullable
  PuppetExpression getExpression();

  @Nullable
  PuppetFunctionStatement getFunctionStatement();

  @Nullable
  PuppetRegExp getRegExp();

  @Nullable
  PuppetResourceReference getResourceReference();

}
