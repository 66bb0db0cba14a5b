/*
 * Wraps a parsed append-statement node as a PSI element, exposes its one required expression
 * child, and sends Puppet visitors to visitAppendStatement.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetAppendStatement;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class PuppetAppendStatementImpl extends PuppetPsiCompositeElementImpl implements PuppetAppendStatement {
    public PuppetAppendStatementImpl(ASTNode node) {
        super(node);
    }

    /**
     * Uses the non-null lookup, so the parser must always attach an expression here; the first
     * direct expression child is returned and is never null.
     */
    @Override
    @NotNull
    public PuppetExpression getExpression() {
        return findNotNullChildByClass(PuppetExpression.class);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof PuppetVisitor) {
            ((PuppetVisitor) visitor).visitAppendStatement(this);
        } else {
            super.accept(visitor);
        }
    }
}
