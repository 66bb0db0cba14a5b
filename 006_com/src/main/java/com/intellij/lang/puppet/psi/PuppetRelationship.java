/*
 * Relationship node joining a required edge and a required left side with a right side that may be
 * null.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetRelationship extends PuppetPsiCompositeElement {

  @NotNull
  PuppetEdge getEdge();

  @NotNull
  PuppetRelationshipLeftSide getRelationshipLeftSide();

  @Nullable
  PuppetRelationshipRightSide getRelationshipRightSide();

}
