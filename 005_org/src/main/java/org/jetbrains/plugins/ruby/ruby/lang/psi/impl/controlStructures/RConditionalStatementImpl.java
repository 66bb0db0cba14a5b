/*
 * PSI node base for conditional statements; it wraps an AST node and exposes the condition as the
 * first direct child that is an RCondition, or null when none exists.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

public class RConditionalStatementImpl extends RPsiElementBase {

    public RConditionalStatementImpl(ASTNode node) {
        super(node);
    }

    @Nullable
    public RCondition getCondition() {
        return (RCondition) PsiTreeUtil.getChildOfType(this, RCondition.class);
    }
}
