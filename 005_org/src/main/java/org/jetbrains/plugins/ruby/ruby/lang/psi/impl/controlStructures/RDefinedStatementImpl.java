/*
 * PSI element whose own behaviour is visitor dispatch alone: Ruby-aware visitors receive the
 * dedicated visit callback, and every other visitor falls back to the base class handling.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RDefinedStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RDefinedStatementImpl extends RPsiElementBase implements RDefinedStatement {

    public RDefinedStatementImpl(ASTNode node) {
        super(node);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        // The instanceof check lets generic platform visitors still traverse this node through the
        // inherited accept instead of failing on a cast.
        if (visitor instanceof RubyElementVisitor) {
            ((RubyElementVisitor) visitor).visitRDefinedStatement(this);
        } else {
            super.accept(visitor);
        }
    }

}
