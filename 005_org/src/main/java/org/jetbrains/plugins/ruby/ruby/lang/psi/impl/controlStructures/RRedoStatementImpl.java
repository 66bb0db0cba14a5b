/*
 * PSI node for a redo statement; it dispatches to the Ruby visitor and finds the loop it restarts
 * with the same ancestor search used for the next statement node.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCaseStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RLoopStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RRedoStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RRedoStatementImpl extends RPsiElementBase implements RRedoStatement {

    public RRedoStatementImpl(ASTNode node) {
        super(node);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof RubyElementVisitor) {
            ((RubyElementVisitor) visitor).visitRRedoStatement(this);
        } else {
            super.accept(visitor);
        }
    }

    @Nullable
    public RLoopStatement getLoop() {
        // The nearest loop or container ancestor wins. A container, or a loop that is also a case
        // statement, gives null. A redo whose closest such ancestor is a plain loop returns that
        // loop.
        final RPsiElement enclosingLoop = (RPsiElement) PsiTreeUtil.getParentOfType(this, new Class[]{RLoopStatement.class, RContainer.class});
        return (enclosingLoop instanceof RLoopStatement) && !(enclosingLoop instanceof RCaseStatement) ? (RLoopStatement) enclosingLoop : null;
    }
}
