/*
 * Represents a parsed array node, gives access to its element expressions in source order, and
 * sends Puppet visitors to visitArray.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetArray;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetArrayImpl extends PuppetPsiCompositeElementImpl implements PuppetArray {
    public PuppetArrayImpl(ASTNode node) {
        super(node);
    }

    /**
     * Collects only direct children that are expressions, in document order. An empty array yields
     * an empty list, not null, and expressions nested deeper are not included.
     */
    @Override
    @NotNull
    public List<PuppetExpression> getExpressionList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetExpression.class);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof PuppetVisitor) {
            ((PuppetVisitor) visitor).visitArray(this);
        } else {
            super.accept(visitor);
        }
    }
}
