/*
 * PSI accessor for an append statement. Callers may use getExpression without a null check.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.NotNull;

/**
 * Appends to a variable; the appended expression is always present.
 */
public interface PuppetAppendStatement extends PuppetPsiCompositeElement {

  @NotNull
  PuppetExpression getExpression();

}
