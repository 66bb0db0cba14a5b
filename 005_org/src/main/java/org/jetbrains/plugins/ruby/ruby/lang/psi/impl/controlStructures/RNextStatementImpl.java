/*
 * PSI node for a next statement that finds the loop it belongs to and exposes the optional list of
 * values passed with it. Visitor dispatch follows the same pattern as the other statement nodes in
 * this package.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCaseStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RLoopStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RNextStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RNextStatementImpl extends RPsiElementBase implements RNextStatement {
    
    public RNextStatementImpl(ASTNode node){
        super(node);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof RubyElementVisitor) {
            ((RubyElementVisitor) visitor).visitRNextStatement(this);
        } else {
            super.accept(visitor);
        }
    }

    public RLoopStatement getLoop() {
        // Finds the nearest ancestor that is either a loop or a container; a container reached
        // first ends the search, so a next separated from an outer loop by a container does not
        // bind to that loop.
        final RPsiElement enclosingLoop = (RPsiElement) PsiTreeUtil.getParentOfType(this, new Class[]{RLoopStatement.class, RContainer.class});
        // A match that is a case statement is rejected even though it passes the loop check; null
        // means no usable enclosing loop.
        return (enclosingLoop instanceof RLoopStatement) && !(enclosingLoop instanceof RCaseStatement) ? (RLoopStatement) enclosingLoop : null;
    }

    public RListOfExpressions getExpressions() {
        // Null when the next statement carries no values.
        return (RListOfExpressions) PsiTreeUtil.getChildOfType(this, RListOfExpressions.class);
    }
}
