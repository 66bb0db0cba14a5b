/*
 * Parameter element of the PREDEFINED kind whose value is its RPsiElement child at index 1, so
 * getValueText works here instead of throwing.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.arguments;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;

public class RPredefinedArgumentImpl extends RArgumentImpl {
    public RPredefinedArgumentImpl(ASTNode node) {
        super(node);
    }

    @Override
    @NotNull
    public ArgumentInfo.Type getType() {
        return ArgumentInfo.Type.PREDEFINED;
    }

    @Override
    @Nullable
    public RPsiElement getValue() {
        // Returns null when there is no such child; getName still reads the first RIdentifier
        // child.
        return RubyPsiUtil.getChildByFilter(this, RPsiElement.class, 1);
    }
}
