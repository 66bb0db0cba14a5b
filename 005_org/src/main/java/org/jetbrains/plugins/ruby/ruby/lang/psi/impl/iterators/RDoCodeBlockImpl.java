/*
 * The do...end form of a code block, with navigation from RCodeBlockBase. The formatter interfaces
 * mark its statements for wrapping and indenting, with wrapping applied to the last child as well,
 * and getEndToken exposes the closing keyword.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.RWrapAndIndentCOMPSTMT;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.wrap.RWrapLastChild;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RDoCodeBlockImpl extends RCodeBlockBase implements RDoCodeBlock, RWrapAndIndentCOMPSTMT, RWrapLastChild {

    public RDoCodeBlockImpl(ASTNode node) {
        super(node);
    }

    public ASTNode getEndToken() {
        // Searches only the direct children of this node for the end keyword token, and returns
        // null when the node has none.
        return getNode().findChildByType(RubyTokenTypes.kEND);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof RubyElementVisitor) ((RubyElementVisitor) visitor).visitRDoCodeBlock(this);
        else super.accept(visitor);
    }
}
