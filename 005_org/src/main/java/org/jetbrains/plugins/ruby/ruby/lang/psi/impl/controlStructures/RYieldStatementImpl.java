/*
 * Represents a yield statement in the tree. Its only behaviour is sending Ruby visitors to
 * visitRYieldStatement; any arguments are left to generic child access.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RYieldStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** yield, with or without arguments. */
public class RYieldStatementImpl extends RPsiElementBase implements RYieldStatement {
    public RYieldStatementImpl(ASTNode node) {
        super(node);
    }

    /**
     * Non-Ruby visitors fall back to the superclass's generic handling.
     */
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof RubyElementVisitor) {
            ((RubyElementVisitor) visitor).visitRYieldStatement(this);
        } else {
            super.accept(visitor);
        }
    }
}
