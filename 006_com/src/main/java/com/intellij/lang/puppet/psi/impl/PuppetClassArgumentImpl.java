/*
 * Wraps one argument of a class declaration, exposes its optional assignment child, and sends
 * Puppet visitors to visitClassArgument.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetAssignment;
import com.intellij.lang.puppet.psi.PuppetClassArgument;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetClassArgumentImpl extends PuppetPsiCompositeElementImpl implements PuppetClassArgument {
    public PuppetClassArgumentImpl(ASTNode node) {
        super(node);
    }

    /**
     * Returns the first direct assignment child, or null when the argument has none, so callers
     * cannot assume one is present.
     */
    @Override
    @Nullable
    public PuppetAssignment getAssignment() {
        return findChildByClass(PuppetAssignment.class);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof PuppetVisitor) {
            ((PuppetVisitor) visitor).visitClassArgument(this);
        } else {
            super.accept(visitor);
        }
    }
}
