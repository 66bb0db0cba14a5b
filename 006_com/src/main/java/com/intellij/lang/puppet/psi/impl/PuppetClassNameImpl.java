/*
 * Wraps a class name node, which exposes no typed children. Puppet visitors are sent to
 * visitClassName and other visitors use the inherited accept.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetClassName;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class PuppetClassNameImpl extends PuppetPsiCompositeElementImpl implements PuppetClassName {
    public PuppetClassNameImpl(ASTNode node) {
        super(node);
    }

    /**
     * Double dispatch keeps the handling of class names inside PuppetVisitor implementations.
     */
    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof PuppetVisitor) {
            ((PuppetVisitor) visitor).visitClassName(this);
        } else {
            super.accept(visitor);
        }
    }
}
