/*
 * Models a heredoc body as a string literal. Its id is read from the terminator token that follows
 * it in the tree, and RHeredocIdImpl matches that id against an opener's id.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.heredocs;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.heredocs.RHeredocValue;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.RStringLiteralBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RHeredocValueImpl extends RStringLiteralBase implements RHeredocValue {
    public RHeredocValueImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        if (visitor instanceof RubyElementVisitor) {
            ((RubyElementVisitor) visitor).visitRHeredocValue(this);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    @Nullable
    public String getId() {
        // Whitespace and end-of-line tokens between the body and its terminator are skipped, so
        // only the next meaningful sibling is examined.
        PsiElement curElement = getNextSibling();
        while (curElement != null
                && (curElement instanceof PsiWhiteSpace || curElement.getNode().getElementType() == RubyTokenTypes.tEOL)) {
            curElement = curElement.getNextSibling();
        }
        if (curElement != null) {
            final IElementType elementType = curElement.getNode().getElementType();
            // Both the plain terminator and the indented terminator token count. Their text is
            // returned as it stands.
            if (elementType == RubyTokenTypes.tHEREDOC_END || elementType == RubyTokenTypes.tHEREDOC_INDENTED_END) {
                return curElement.getText();
            }
        }
        // Null is returned when there is no following sibling or it is not a terminator.
        // RHeredocIdImpl then lets such a body match any opener.
        return null;
    }
}
