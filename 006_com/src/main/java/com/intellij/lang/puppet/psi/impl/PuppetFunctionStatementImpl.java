/*
 * PSI wrapper for a function-statement node that returns its arguments grouped by type. Every
 * getter is list-based and reads only direct children, so an argument list mixing kinds is split
 * across the getters. The interleaving between types is not kept, and a statement with no children
 * of a type yields an empty list.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetBooleanValue;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetFunctionStatement;
import com.intellij.lang.puppet.psi.PuppetRegExp;
import com.intellij.lang.puppet.psi.PuppetResourceReference;
import com.intellij.lang.puppet.psi.PuppetSelector;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetFunctionStatementImpl extends PuppetPsiCompositeElementImpl
  implements PuppetFunctionStatement {
  public PuppetFunctionStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public List<PuppetBooleanValue> getBooleanValueList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetBooleanValue.class);
  }

  @Override
  @NotNull
  public List<PuppetExpression> getExpressionList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetExpression.class);
  }

  @Override
  @NotNull
  public List<PuppetFunctionStatement> getFunctionStatementList() {
    // Returns only the immediate inner function statements, not any nested further down. Their own
    // arguments must be read from each returned element.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetFunctionStatement.class);
  }

  @Override
  @NotNull
  public List<PuppetRegExp> getRegExpList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetRegExp.class);
  }

  @Override
  @NotNull
  public List<PuppetResourceReference> getResourceReferenceList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetResourceReference.class);
  }

  @Override
  @NotNull
  public List<PuppetSelector> getSelectorList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetSelector.class);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitFunctionStatement(this);
    else super.accept(visitor);
  }
}
