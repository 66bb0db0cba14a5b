/*
 * Represents the body of a case statement and splits its direct children into an optional default
 * branch and a list of optional-case branches. Puppet visitors are routed to
 * visitCaseStatementBody.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetCaseStatementBody;
import com.intellij.lang.puppet.psi.PuppetDefaultCase;
import com.intellij.lang.puppet.psi.PuppetOptionalCase;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetCaseStatementBodyImpl extends PuppetPsiCompositeElementImpl implements PuppetCaseStatementBody {
    public PuppetCaseStatementBodyImpl(ASTNode node) {
        super(node);
    }

    /**
     * Returns the first direct default-case child, or null when the body has none.
     */
    @Override
    @Nullable
    public PuppetDefaultCase getDefaultCase() {
        return findChildByClass(PuppetDefaultCase.class);
    }

    /**
     * Optional cases come back in source order. The list is empty, not null, when the body holds
     * only a default.
     */
    @Override
    @NotNull
    public List<PuppetOptionalCase> getOptionalCaseList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetOptionalCase.class);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof PuppetVisitor) {
            ((PuppetVisitor) visitor).visitCaseStatementBody(this);
        } else {
            super.accept(visitor);
        }
    }
}
