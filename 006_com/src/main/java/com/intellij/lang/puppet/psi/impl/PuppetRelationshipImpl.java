/*
 * Exposes a relationship node as a left side, an edge and an optional right side, each read from
 * direct children on call. The edge and left-side getters are @NotNull and use
 * findNotNullChildByClass, so they depend on the grammar always producing those children. accept
 * routes Puppet visitors to visitRelationship.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetEdge;
import com.intellij.lang.puppet.psi.PuppetRelationship;
import com.intellij.lang.puppet.psi.PuppetRelationshipLeftSide;
import com.intellij.lang.puppet.psi.PuppetRelationshipRightSide;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetRelationshipImpl extends PuppetPsiCompositeElementImpl implements PuppetRelationship {
  public PuppetRelationshipImpl(ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public PuppetEdge getEdge() {
    // The non-null lookup only backs the annotation; it does not create a missing edge.
    PuppetEdge _node = findNotNullChildByClass(PuppetEdge.class);
    return _node;
  }

  @Override
  @NotNull
  public PuppetRelationshipLeftSide getRelationshipLeftSide() {
    PuppetRelationshipLeftSide _node = findNotNullChildByClass(PuppetRelationshipLeftSide.class);
    return _node;
  }

  @Override
  @Nullable
  public PuppetRelationshipRightSide getRelationshipRightSide() {
    // Unlike the edge and the left side, this getter can return null, so callers must check it
    // before use.
    return findChildByClass(PuppetRelationshipRightSide.class);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitRelationship(this);
    else super.accept(visitor);
  }

}
