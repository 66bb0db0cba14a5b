/*
 * Exposes the two optional children an inherits-statement node can carry, a class name and a
 * regular expression. Each is looked up among the direct children when asked. The code requires
 * neither, so callers must handle null from both getters. accept sends Puppet visitors to
 * visitInheritsStatement.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetClassName;
import com.intellij.lang.puppet.psi.PuppetInheritsStatement;
import com.intellij.lang.puppet.psi.PuppetRegExp;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetInheritsStatementImpl extends PuppetPsiCompositeElementImpl implements PuppetInheritsStatement {
  public PuppetInheritsStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PuppetClassName getClassName() {
    return findChildByClass(PuppetClassName.class);
  }

  @Override
  @Nullable
  public PuppetRegExp getRegExp() {
    return findChildByClass(PuppetRegExp.class);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitInheritsStatement(this);
    else super.accept(visitor);
  }

}
