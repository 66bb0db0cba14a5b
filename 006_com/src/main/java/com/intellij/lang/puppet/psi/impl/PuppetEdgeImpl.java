/*
 * PSI wrapper for an edge node that carries no accessors of its own.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetEdge;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class PuppetEdgeImpl extends PuppetPsiCompositeElementImpl implements PuppetEdge {
    public PuppetEdgeImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // A PuppetVisitor gets the edge-specific callback, while any other visitor falls back to
        // the superclass, so generic tree walkers still reach this node.
        if (visitor instanceof PuppetVisitor) {
            ((PuppetVisitor) visitor).visitEdge(this);
        } else {
            super.accept(visitor);
        }
    }
}
