/*
 * Wraps an assignment node and lets callers read an optional array child and all direct expression
 * children. Puppet visitors are sent to visitAssignment.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetArray;
import com.intellij.lang.puppet.psi.PuppetAssignment;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetAssignmentImpl extends PuppetPsiCompositeElementImpl implements PuppetAssignment {
    public PuppetAssignmentImpl(ASTNode node) {
        super(node);
    }

    /**
     * Returns the first direct array child, or null when the assignment has none, so callers must
     * check before use.
     */
    @Override
    @Nullable
    public PuppetArray getArray() {
        return findChildByClass(PuppetArray.class);
    }

    @Override
    @NotNull
    public List<PuppetExpression> getExpressionList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetExpression.class);
    }

    /**
     * Double dispatch: a PuppetVisitor gets the typed callback, and any other visitor goes through
     * the inherited accept.
     */
    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof PuppetVisitor) {
            ((PuppetVisitor) visitor).visitAssignment(this);
        } else {
            super.accept(visitor);
        }
    }
}
