/*
 * Do form of a block call, as in items.each do |x| ... end, with its type and call logic inherited
 * from RBlockCallBase. The stub constructor fixes the element type to DO_BLOCK_CALL, and the
 * presentable text shows only the call part.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RBlockCallStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RDoBlockCallImpl extends RBlockCallBase implements RDoBlockCall {

    public RDoBlockCallImpl(final ASTNode node) {
        super(node);
    }

    public RDoBlockCallImpl(RBlockCallStub blockCallStub) {
        super(blockCallStub, RubyElementTypes.DO_BLOCK_CALL);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        if (visitor instanceof RubyElementVisitor) ((RubyElementVisitor) visitor).visitRDoBlockCall(this);
        else super.accept(visitor);
    }

    @Override
    protected String getPresentableText() {
        // Shows just the call part, e.g. items.each for items.each do |x| ... end, leaving the
        // block body out.
        return getCall().getText();
    }
}
