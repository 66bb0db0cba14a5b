/*
 * Provides the PSI node for the right-hand operand of a Puppet relationship. Each getter returns
 * the first direct child of one PSI type, or null. Callers probe the getters to learn which form
 * was parsed: case statement, collection, expression, nested relationship, resource or reference.
 * The nested relationship lets relationships chain.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetCaseStatement;
import com.intellij.lang.puppet.psi.PuppetCollection;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetRelationship;
import com.intellij.lang.puppet.psi.PuppetRelationshipRightSide;
import com.intellij.lang.puppet.psi.PuppetResource;
import com.intellij.lang.puppet.psi.PuppetResourceReference;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetRelationshipRightSideImpl extends PuppetPsiCompositeElementImpl implements PuppetRelationshipRightSide {
  public PuppetRelationshipRightSideImpl(final ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PuppetCaseStatement getCaseStatement() {
    // findChildByClass scans only direct children and returns the first match or null, so a case
    // statement nested deeper is not found here.
    return findChildByClass(PuppetCaseStatement.class);
  }

  @Override
  @Nullable
  public PuppetCollection getCollection() {
    return findChildByClass(PuppetCollection.class);
  }

  @Override
  @Nullable
  public PuppetExpression getExpression() {
    return findChildByClass(PuppetExpression.class);
  }

  @Override
  @Nullable
  public PuppetRelationship getRelationship() {
    return findChildByClass(PuppetRelationship.class);
  }

  @Override
  @Nullable
  public PuppetResource getResource() {
    return findChildByClass(PuppetResource.class);
  }

  @Override
  @Nullable
  public PuppetResourceReference getResourceReference() {
    return findChildByClass(PuppetResourceReference.class);
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    // Double dispatch: a PuppetVisitor gets the type-specific callback, and any other visitor
    // falls back to the superclass accept.
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitRelationshipRightSide(this);
    else super.accept(visitor);
  }
}
