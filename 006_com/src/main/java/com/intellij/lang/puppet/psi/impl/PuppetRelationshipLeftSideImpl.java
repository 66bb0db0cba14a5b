/*
 * Exposes the left side of a relationship, which may be a case statement, collection, expression,
 * resource or resource reference. Each form has its own nullable getter that scans direct children
 * on every call. The code does not force exactly one to be present, so callers test the getters in
 * turn. accept routes Puppet visitors to visitRelationshipLeftSide.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetCaseStatement;
import com.intellij.lang.puppet.psi.PuppetCollection;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetRelationshipLeftSide;
import com.intellij.lang.puppet.psi.PuppetResource;
import com.intellij.lang.puppet.psi.PuppetResourceReference;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetRelationshipLeftSideImpl extends PuppetPsiCompositeElementImpl implements PuppetRelationshipLeftSide {
  public PuppetRelationshipLeftSideImpl(ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PuppetCaseStatement getCaseStatement() {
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
    // Returns only a direct expression child; an expression inside a case statement or resource
    // child is not found here.
    return findChildByClass(PuppetExpression.class);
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

  public void accept(@NotNull PsiElementVisitor visitor) {
    // Any visitor that is not a PuppetVisitor falls back to the inherited accept and sees a plain
    // element.
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitRelationshipLeftSide(this);
    else super.accept(visitor);
  }

}
