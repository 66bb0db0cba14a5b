/*
 * PSI node that carries formatter markers for wrapping and indenting its compound statement and
 * routes Ruby visitors to a dedicated callback.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.RWrapAndIndentCOMPSTMT;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.wrap.RWrapLastChild;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RFormatStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RLBeginStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RLBeginStatementImpl extends RPsiElementBase implements RLBeginStatement, RFormatStructureElement,
        RWrapAndIndentCOMPSTMT, RWrapLastChild {

    public RLBeginStatementImpl(ASTNode node) {
        super(node);
    }

    public void accept(@NotNull PsiElementVisitor visitor){
        // Non-Ruby visitors get visitElement called on them directly instead of going through the
        // inherited accept, so generic traversal treats this node as a plain element.
        if (visitor instanceof RubyElementVisitor) {
            ((RubyElementVisitor) visitor).visitRLBeginStatement(this);
        } else {
            visitor.visitElement(this);
        }
    }

}
