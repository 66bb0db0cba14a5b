/*
 * Right operand of a relationship; it offers the left side's child kinds plus a nested
 * relationship, so relationships can nest to the right, and every getter is nullable.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetRelationshipRightSide extends PuppetPsiCompositeElement {

  @Nullable
  PuppetCaseStatement getCaseStatement();

  @Nullable
  PuppetCollection getCollection();

  @Nullable
  PuppetExpression getExpression();

  @Nullable
  PuppetRelationship getRelationship();

  @Nullable
  PuppetResource getResource();

  @Nullable
  PuppetResourceReference getResourceReference();

}
