/*
 * Wraps a boolean literal node. It has no typed children to expose, so its only behavior is
 * sending Puppet visitors to visitBooleanValue.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetBooleanValue;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class PuppetBooleanValueImpl extends PuppetPsiCompositeElementImpl implements PuppetBooleanValue {
    public PuppetBooleanValueImpl(ASTNode node) {
        super(node);
    }

    /**
     * Any visitor that is not a PuppetVisitor falls back to the inherited accept.
     */
    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof PuppetVisitor) {
            ((PuppetVisitor) visitor).visitBooleanValue(this);
        } else {
            super.accept(visitor);
        }
    }
}
