/*
 * Final argument element of the HASH kind; everything but getType, including the throwing
 * getValue, is inherited from RArgumentImpl.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.arguments;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;

// TODO: add value check
public final class RHashArgumentImpl extends RArgumentImpl {
    public RHashArgumentImpl(ASTNode node) {
        super(node);
    }

    @Override
    @NotNull
    public ArgumentInfo.Type getType() {
        return ArgumentInfo.Type.HASH;
    }
}
