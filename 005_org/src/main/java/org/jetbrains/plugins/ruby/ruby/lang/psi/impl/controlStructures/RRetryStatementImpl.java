/*
 * PSI node for a retry statement that finds the construct retry applies to. The ancestor types
 * accepted depend on the file's language level, and a rescue block match is lifted to its parent.
 * Callers therefore get the node that owns the rescue clause rather than the clause itself.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RForStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RRetryStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RRescueModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RRetryStatementImpl extends RPsiElementBase implements RRetryStatement {

    public RRetryStatementImpl(ASTNode node) {
        super(node);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof RubyElementVisitor) {
            ((RubyElementVisitor) visitor).visitRRetryStatement(this);
        } else {
            super.accept(visitor);
        }
    }

    /**
     * Null when no accepted ancestor exists, for example a retry outside any rescue when the
     * language level is not Ruby 1.8.
     */
    @Nullable
    public RPsiElement getRetryContext() {
        // Find the enclosing rescue context; Ruby 1.8 also accepts for loops and code blocks
        RPsiElement parent = getLanguageLevel() == LanguageLevel.RUBY18 ?
                (RPsiElement) PsiTreeUtil.getParentOfType(this,
                        new Class[]{RRescueModStatement.class, RRescueBlock.class, RForStatement.class, RCodeBlock.class}
                ) :
                (RPsiElement) PsiTreeUtil.getParentOfType(this,
                        new Class[]{RRescueModStatement.class, RRescueBlock.class}
                )
        ;
        // A rescue block is a clause of its enclosing node, so that parent is returned instead;
        // rescue modifiers, for loops and code blocks are returned as found.
        if (parent instanceof RRescueBlock) {
            parent = (RPsiElement) parent.getParent();
        }
        return parent;
    }
}
