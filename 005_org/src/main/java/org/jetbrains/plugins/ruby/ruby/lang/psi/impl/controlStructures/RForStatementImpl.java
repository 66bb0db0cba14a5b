/*
 * PSI node for a for loop that finds its parts by position and type among its direct children. The
 * loop variable is the first RPsiElement child, the iterated expression a later one, the body the
 * first compound statement, and the closing keyword the kEND token. Through marker interfaces it
 * opts into the formatter's wrap and indent models, and getLoopBody hands generic loop code the
 * same body.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.RWrapAndIndentCOMPSTMT;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.wrap.RWrapLastChild;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RForStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RFormatStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RForStatementImpl extends RPsiElementBase implements RForStatement, RFormatStructureElement,
        RWrapAndIndentCOMPSTMT, RWrapLastChild {

    public RForStatementImpl(ASTNode node) {
        super(node);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof RubyElementVisitor) {
            ((RubyElementVisitor) visitor).visitRForStatement(this);
        } else {
            super.accept(visitor);
        }
    }

    public RPsiElement getVariable() {
        // Takes the first RPsiElement child, so it depends on the variable coming before the
        // expression in the tree.
        return (RPsiElement) PsiTreeUtil.getChildOfType(this, RPsiElement.class);
    }

    public RPsiElement getExpression() {
        // Index 1 asks for a later RPsiElement child than the variable, which is normally the
        // iterated expression.
        RPsiElement value = RubyPsiUtil.getChildByFilter(this, RPsiElement.class, 1);
        // If the lookup by position lands on the body, no separate expression was parsed, so the
        // compound statement is reported as null instead.
        if (value instanceof RCompoundStatement) {
            return null;
        }
        return value;
    }

    public RCompoundStatement getBody() {
        return (RCompoundStatement) PsiTreeUtil.getChildOfType(this, RCompoundStatement.class);
    }

    public ASTNode getEndToken() {
        // Null when no end keyword is among the direct children.
        return getNode().findChildByType(RubyTokenTypes.kEND);
    }

    public RPsiElement getLoopBody() {
        return getBody();
    }
}
