/*
 * Brace-delimited code block whose navigation comes from RCodeBlockBase. The indent marker
 * interface tells the formatter to indent its statements as a compound statement, and accept
 * routes Ruby visitors to the brace-specific callback.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.indent.RIndentCOMPSTMT;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBraceCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RBraceCodeBlockImpl extends RCodeBlockBase implements RBraceCodeBlock, RIndentCOMPSTMT {
    public RBraceCodeBlockImpl(ASTNode node) {
        super(node);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof RubyElementVisitor) ((RubyElementVisitor) visitor).visitRBraceCodeBlock(this);
        else super.accept(visitor);
    }
}
