/*
 * Exposes the optional regular-expression child of an import-statement node, looked up among its
 * direct children on each call, and sends Puppet visitors to visitImportStatement.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetImportStatement;
import com.intellij.lang.puppet.psi.PuppetRegExp;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetImportStatementImpl extends PuppetPsiCompositeElementImpl implements PuppetImportStatement {
  public PuppetImportStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PuppetRegExp getRegExp() {
    return findChildByClass(PuppetRegExp.class);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    // Visitors that are not PuppetVisitors fall back to the inherited accept, which hands this
    // node to their generic visitElement.
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitImportStatement(this);
    else super.accept(visitor);
  }

}
