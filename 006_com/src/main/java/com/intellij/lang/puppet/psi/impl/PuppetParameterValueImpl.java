/*
 * Exposes the possible forms of a parameter value (array, expression, function statement, regular
 * expression or resource reference) through one nullable getter each. Every call scans direct
 * children. The code does not enforce that exactly one is present, so callers must test each
 * getter. accept routes Puppet visitors to visitParameterValue.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetArray;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetFunctionStatement;
import com.intellij.lang.puppet.psi.PuppetParameterValue;
import com.intellij.lang.puppet.psi.PuppetRegExp;
import com.intellij.lang.puppet.psi.PuppetResourceReference;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetParameterValueImpl extends PuppetPsiCompositeElementImpl implements PuppetParameterValue {
  public PuppetParameterValueImpl(ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PuppetArray getArray() {
    return findChildByClass(PuppetArray.class);
  }

  @Override
  @Nullable
  public PuppetExpression getExpression() {
    // Searches direct children only, so an expression nested inside an array or function-statement
    // child is not returned here.
    return findChildByClass(PuppetExpression.class);
  }

  @Override
  @Nullable
  public PuppetFunctionStatement getFunctionStatement() {
    return findChildByClass(PuppetFunctionStatement.class);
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

  public void accept(@NotNull PsiElementVisitor visitor) {
    // Non-Puppet visitors reach this node through the inherited accept as a generic element.
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitParameterValue(this);
    else super.accept(visitor);
  }

}
