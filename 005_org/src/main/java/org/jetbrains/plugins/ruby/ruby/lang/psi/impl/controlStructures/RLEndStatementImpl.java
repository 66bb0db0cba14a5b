/*
 * PSI node with no behaviour of its own: it only wraps its AST node and, through marker
 * interfaces, opts into the formatter's structure, compound statement wrap and indent, and
 * last-child wrap models.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;

import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.RWrapAndIndentCOMPSTMT;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.wrap.RWrapLastChild;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RFormatStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RLEndStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

public class RLEndStatementImpl extends RPsiElementBase implements RLEndStatement, RFormatStructureElement,
        RWrapAndIndentCOMPSTMT, RWrapLastChild {

    public RLEndStatementImpl(ASTNode node) {
        super(node);
    }

}
