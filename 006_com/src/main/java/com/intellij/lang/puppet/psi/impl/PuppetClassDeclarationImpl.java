/*
 * Wraps a class declaration node and exposes its parts as typed children: name, arguments,
 * inherits clause, block, resource body and a nested class declaration. Each single-valued getter
 * returns the first matching direct child or null. The argument getter returns every direct
 * argument in source order. Puppet visitors are routed to visitClassDeclaration.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetBlock;
import com.intellij.lang.puppet.psi.PuppetClassArgument;
import com.intellij.lang.puppet.psi.PuppetClassDeclaration;
import com.intellij.lang.puppet.psi.PuppetClassName;
import com.intellij.lang.puppet.psi.PuppetInheritsStatement;
import com.intellij.lang.puppet.psi.PuppetResourceBody;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetClassDeclarationImpl extends PuppetPsiCompositeElementImpl implements PuppetClassDeclaration {
    public PuppetClassDeclarationImpl(ASTNode node) {
        super(node);
    }

    @Override
    @Nullable
    public PuppetBlock getBlock() {
        return findChildByClass(PuppetBlock.class);
    }

    /**
     * Returns an empty list when the declaration takes no arguments. Arguments are read from
     * direct children, so their order matches the source.
     */
    @Override
    @NotNull
    public List<PuppetClassArgument> getClassArgumentList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetClassArgument.class);
    }

    /**
     * Looks for a class declaration directly beneath this one. Declarations deeper inside its
     * block are not found here.
     */
    @Override
    @Nullable
    public PuppetClassDeclaration getClassDeclaration() {
        return findChildByClass(PuppetClassDeclaration.class);
    }

    @Override
    @Nullable
    public PuppetClassName getClassName() {
        return findChildByClass(PuppetClassName.class);
    }

    @Override
    @Nullable
    public PuppetInheritsStatement getInheritsStatement() {
        return findChildByClass(PuppetInheritsStatement.class);
    }

    @Override
    @Nullable
    public PuppetResourceBody getResourceBody() {
        return findChildByClass(PuppetResourceBody.class);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof PuppetVisitor) {
            ((PuppetVisitor) visitor).visitClassDeclaration(this);
        } else {
            super.accept(visitor);
        }
    }
}
