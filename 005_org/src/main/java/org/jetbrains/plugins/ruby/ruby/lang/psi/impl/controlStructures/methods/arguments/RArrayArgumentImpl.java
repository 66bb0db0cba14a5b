/*
 * Marks a parameter as the ARRAY kind; naming and visitor dispatch come from RArgumentImpl, and
 * getValue is not overridden, so calling it still throws.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.arguments;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArrayArgument;

public class RArrayArgumentImpl extends RArgumentImpl implements RArrayArgument {
    public RArrayArgumentImpl(ASTNode node) {
        super(node);
    }

    /** Valueless. */
    @Override
    @NotNull
    public ArgumentInfo.Type getType() {
        return ArgumentInfo.Type.ARRAY;
    }
}
