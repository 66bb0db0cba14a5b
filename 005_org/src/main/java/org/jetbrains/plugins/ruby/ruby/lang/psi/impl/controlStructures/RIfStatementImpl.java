/*
 * PSI node for an if statement that finds its then block, elsif blocks, else block and end keyword
 * among its direct children and infers the statement's type. getType reads the type through the
 * type-inference context cache, while computeType builds it by unioning the body types of each
 * branch present. The condition comes from the lookup inherited from the conditional statement
 * base class.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceContext;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.RWrapAndIndentCOMPSTMT;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.wrap.RWrapLastChild;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RFormatStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElseBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElsifBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RIfStatementImpl extends RConditionalStatementImpl implements RIfStatement,
        RExpressionEx, RFormatStructureElement, RWrapAndIndentCOMPSTMT, RWrapLastChild {


    public RIfStatementImpl(ASTNode node) {
        super(node);
    }


    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof RubyElementVisitor) {
            ((RubyElementVisitor) visitor).visitRIfStatement(this);
        } else {
            super.accept(visitor);
        }
    }

    public RCompoundStatement getThenBlock() {
        // The first compound statement child is the then branch; elsif and else bodies are reached
        // through their own block nodes via getBody.
        return (RCompoundStatement) PsiTreeUtil.getChildOfType(this, RCompoundStatement.class);
    }

    public List<RElsifBlock> getElsifBlocks() {
        // All direct elsif children in tree order; empty when there are none.
        return RubyPsiUtil.getChildrenByFilter(this, RElsifBlock.class);
    }

    public RElseBlock getElseBlock() {
        return (RElseBlock) PsiTreeUtil.getChildOfType(this, RElseBlock.class);
    }

    public ASTNode getEndToken() {
        return getNode().findChildByType(RubyTokenTypes.kEND);
    }

    @NotNull
    public RType getType() {
        // The type comes from the inference context cache rather than being computed here, and the
        // assertion enforces the @NotNull contract.
        RType type = TypeInferenceContext.getCachedOrComputeType(this);
        assert type != null;
        return type;
    }

    @NotNull
    public RType computeType(){
        RCompoundStatement thenBlock = getThenBlock();
        List<RElsifBlock> elsifBlocks = getElsifBlocks();
        RElseBlock elseBlock = getElseBlock();
        // Starts from the then branch type and widens it branch by branch: a then body typed
        // String, one elsif typed Integer and an else typed String yield the union of String and
        // Integer.
        RType type = thenBlock.getType();
        for(RElsifBlock block : elsifBlocks){
            type = RTypeUtil.union(type, block.getBody().getType());
        }
        // Without an else branch only the then and elsif types are combined.
        if(elseBlock != null){
            type = RTypeUtil.union(type, elseBlock.getBody().getType());
        }
        assert type != null;
        return type;
    }
}
