/*
 * Represents a Ruby break statement in the tree. It exposes the values passed to break, found
 * among its direct children, and finds the loop that the break leaves by walking up the tree. The
 * walk stops at the first container, such as a method or class, so a break inside a method never
 * reaches a loop outside it.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RBreakStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCaseStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RLoopStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/**
 * break statement; it resolves the loop that it leaves.
 */
public class RBreakStatementImpl extends RPsiElementBase implements RBreakStatement {

    public RBreakStatementImpl(ASTNode node) {
        super(node);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        // Ruby visitors get visitRBreakStatement; other visitors fall back to the superclass.
        if (visitor instanceof RubyElementVisitor) {
            ((RubyElementVisitor) visitor).visitRBreakStatement(this);
        } else {
            super.accept(visitor);
        }
    }

    /** The values given to break; empty for a bare break. */
    public List<RPsiElement> getParams() {
        // A comma list of values is wrapped in an RListOfExpressions child, so that child wins
        // first. For example, break 1, 2 gives both elements.
        final RListOfExpressions list = PsiTreeUtil.getChildOfType(this, RListOfExpressions.class);
        if (list != null) return list.getElements();
        // Without a list, the first direct Ruby child is the single value, so break x gives [x]. A
        // bare break has no Ruby child and returns the immutable empty list.
        final RPsiElement single = PsiTreeUtil.getChildOfType(this, RPsiElement.class);
        return single != null ? Collections.singletonList(single) : Collections.<RPsiElement>emptyList();
    }

    /** The nearest enclosing loop, not looking past a container (method, class...); a case is no loop. */
    public RLoopStatement getLoop() {
        // Finds the nearest ancestor that is either a loop or a container, whichever comes first.
        // A container reached first means the break is not in a loop of its own scope.
        final RPsiElement enclosingLoop = (RPsiElement) PsiTreeUtil.getParentOfType(this, new Class[]{RLoopStatement.class, RContainer.class});
        // A container yields null. A case statement found first also yields null, and the search
        // does not continue to any loop outside it.
        return (enclosingLoop instanceof RLoopStatement) && !(enclosingLoop instanceof RCaseStatement) ? (RLoopStatement) enclosingLoop : null;
    }
}
