/*
 * Wraps a regular-expression node without child getters. It is the child type returned by
 * getRegExp and getRegExpList in the import, inherits, node-declaration and parameter-value
 * classes.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetRegExp;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class PuppetRegExpImpl extends PuppetPsiCompositeElementImpl implements PuppetRegExp {
  public PuppetRegExpImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitRegExp(this);
    else super.accept(visitor);
  }

}
