/*
 * Wraps a case statement node and exposes its two parts, the expression being matched and the body
 * holding the branches, each looked up among direct children. Puppet visitors are sent to
 * visitCaseStatement.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetCaseStatement;
import com.intellij.lang.puppet.psi.PuppetCaseStatementBody;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetCaseStatementImpl extends PuppetPsiCompositeElementImpl implements PuppetCaseStatement {
    public PuppetCaseStatementImpl(ASTNode node) {
        super(node);
    }

    @Override
    @Nullable
    public PuppetCaseStatementBody getCaseStatementBody() {
        return findChildByClass(PuppetCaseStatementBody.class);
    }

    /**
     * Nullable like the body getter. If there are several direct expression children, only the
     * first is returned.
     */
    @Override
    @Nullable
    public PuppetExpression getExpression() {
        return findChildByClass(PuppetExpression.class);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof PuppetVisitor) {
            ((PuppetVisitor) visitor).visitCaseStatement(this);
        } else {
            super.accept(visitor);
        }
    }
}
