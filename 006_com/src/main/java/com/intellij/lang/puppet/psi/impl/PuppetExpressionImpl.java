/*
 * PSI wrapper for an expression node that gives typed access to whichever sub-parts it holds, from
 * arrays, booleans and function calls to hashes, operators, regexps, resource references,
 * selectors and nested expressions. Each single-valued getter returns the first direct child of
 * its type or null, so callers probe the getters to find which kind of expression this is. Only
 * the nested expressions come back as a list.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetArray;
import com.intellij.lang.puppet.psi.PuppetBooleanValue;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetFunctionStatement;
import com.intellij.lang.puppet.psi.PuppetHashStatement;
import com.intellij.lang.puppet.psi.PuppetOperator;
import com.intellij.lang.puppet.psi.PuppetRegExp;
import com.intellij.lang.puppet.psi.PuppetResourceReference;
import com.intellij.lang.puppet.psi.PuppetSelector;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetExpressionImpl extends PuppetPsiCompositeElementImpl
  implements PuppetExpression {
  public PuppetExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PuppetArray getArray() {
    // Null unless a PuppetArray is a direct child; deeper descendants are not searched.
    return findChildByClass(PuppetArray.class);
  }

  @Override
  @Nullable
  public PuppetBooleanValue getBooleanValue() {
    return findChildByClass(PuppetBooleanValue.class);
  }

  @Override
  @NotNull
  public List<PuppetExpression> getExpressionList() {
    // Returns direct child expressions only, in source order. For example, a node whose children
    // are expression, operator, expression yields a two-element list here, while getOperator
    // returns the operator.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetExpression.class);
  }

  @Override
  @Nullable
  public PuppetFunctionStatement getFunctionStatement() {
    return findChildByClass(PuppetFunctionStatement.class);
  }

  @Override
  @Nullable
  public PuppetHashStatement getHashStatement() {
    return findChildByClass(PuppetHashStatement.class);
  }

  @Override
  @Nullable
  public PuppetOperator getOperator() {
    return findChildByClass(PuppetOperator.class);
  }

  @Override
  @Nullable
  public PuppetRegExp getRegExp() {
    return findChildByClass(PuppetRegExp.class);
  }

  @Override
  @Nullable
  public PuppetResourceReference getResourceReference() {
    return findChildByClass(PuppetResourceReference.class);
  }

  @Override
  @Nullable
  public PuppetSelector getSelector() {
    return findChildByClass(PuppetSelector.class);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitExpression(this);
    else super.accept(visitor);
  }
}
