/*
 * Marks a parameter as the BLOCK kind, inheriting naming, visitor dispatch and the throwing
 * getValue from RArgumentImpl.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.arguments;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RBlockArgument;

public class RBlockArgumentImpl extends RArgumentImpl implements RBlockArgument {
    public RBlockArgumentImpl(ASTNode node) {
        super(node);
    }

    @Override
    @NotNull
    public ArgumentInfo.Type getType() {
        // Callers branching on ArgumentInfo.Type see this element as BLOCK.
        return ArgumentInfo.Type.BLOCK;
    }
}
