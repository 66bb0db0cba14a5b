/*
 * Left operand of a relationship; each of the five getters is nullable, so callers must null-check
 * whichever child kind they expect.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetRelationshipLeftSide extends PuppetPsiCompositeElement {

  @Nullable
  PuppetCaseStatement getCaseStatement();

  @Nullable
  PuppetCollection getCollection();

  @Nullable
  PuppetExpression getExpression();

  @Nullable
  PuppetResource getResource();

  @Nullable
  PuppetResourceReference getResourceReference();

}
