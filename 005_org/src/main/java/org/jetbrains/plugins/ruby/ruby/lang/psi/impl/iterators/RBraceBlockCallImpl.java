/*
 * Brace form of a block call, as in items.map { |x| x }, with all behaviour except visitor
 * dispatch taken from RBlockCallBase. The stub constructor fixes the element type to
 * BRACE_BLOCK_CALL, so elements built from stubs report the brace kind.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBraceBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RBlockCallStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RBraceBlockCallImpl extends RBlockCallBase implements RBraceBlockCall {

    public RBraceBlockCallImpl(final ASTNode node) {
        super(node);
    }

    public RBraceBlockCallImpl(RBlockCallStub blockCallStub) {
        super(blockCallStub, RubyElementTypes.BRACE_BLOCK_CALL);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        // Ruby visitors get the brace-specific callback; other visitors use the generic path.
        if (visitor instanceof RubyElementVisitor) ((RubyElementVisitor) visitor).visitRBraceBlockCall(this);
        else super.accept(visitor);
    }
}
