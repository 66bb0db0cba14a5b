/*
 * Shared navigation for both code block forms. Parameter lists and block-local variable lists are
 * looked up among the block's children, the body statements through a shared body helper, and the
 * enclosing block call or lambda call by walking up the tree.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.RLambdaCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.controlStructures.RBlockLocalVariables;

public abstract class RCodeBlockBase extends RPsiElementBase implements RCodeBlock {

    public RCodeBlockBase(final ASTNode node) {
        super(node);
    }

    public RBlockVariables getBlockVariables() {
        // Asks for the parameter list child at position 0; a block without parameters has none.
        return RubyPsiUtil.getChildByFilter(this, RBlockVariables.class, 0);
    }

    @NotNull
    public RCompoundStatement getCompoundStatement() {
        // The block body statements: a direct child, or inside the body statement of a do block.
        return org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.RContainerBodyUtil.getCompoundStatement(this);
    }

    @Nullable
    public RBlockCall getBlockCall() {
        // Walks up to the nearest block call ancestor, normally the call that owns this block, and
        // returns null when there is none.
        return (RBlockCall) PsiTreeUtil.getParentOfType(this, RBlockCall.class);
    }

    public RLambdaCall getLambdaCall() {
        // Same upward walk, but for the lambda call that owns this block.
        return (RLambdaCall) PsiTreeUtil.getParentOfType(this, RLambdaCall.class);
    }

    public RBlockLocalVariables getBlockLocalVariables() {
        // Asks for the block-local variable list child at position 0, the same way as the
        // parameter list.
        return RubyPsiUtil.getChildByFilter(this, RBlockLocalVariables.class, 0);
    }
}
