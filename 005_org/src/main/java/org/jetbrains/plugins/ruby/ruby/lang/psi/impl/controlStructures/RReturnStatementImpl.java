/*
 * PSI node for a return statement that exposes the returned values and infers the statement's type
 * from them. getReturnValues flattens the optional list-of-expressions child into a non-null list.
 * computeType chooses a type from how many values there are, and getType reads that type through
 * the type-inference context cache.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceContext;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RReturnStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RReturnStatementImpl extends RPsiElementBase implements RReturnStatement, RExpressionEx {

    public RReturnStatementImpl(ASTNode node) {
        super(node);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof RubyElementVisitor) {
            ((RubyElementVisitor) visitor).visitRReturnStatement(this);
        } else {
            super.accept(visitor);
        }
    }

    @NotNull
    public List<RPsiElement> getReturnValues() {
        RListOfExpressions returnList = getReturnList();
        List<RPsiElement> ret = (returnList != null ? returnList.getElements() : Collections.<RPsiElement>emptyList());
        assert ret != null;
        return ret;
    }

    public RListOfExpressions getReturnList() {
        // Null when the statement has no values.
        return (RListOfExpressions) PsiTreeUtil.getChildOfType(this, RListOfExpressions.class);
    }

    @NotNull
    public RType getType() {
        // The assertion backs the @NotNull contract of the cached lookup.
        RType type = TypeInferenceContext.getCachedOrComputeType(this);
        assert type != null;
        return type;
    }

    @NotNull
    public RType computeType(){
        List<RPsiElement> values = getReturnValues();
        RType retType;
        // Worked cases: a bare return gives NilClass. Return x gives x's own type, or the empty
        // type when the value is not an RExpression. Return a, b gives Array, since Ruby returns
        // several values as an array.
        if(values.isEmpty()){
            retType = RTypeFactory.createTypeClassName("NilClass", this);
        }else if(values.size() == 1){
            RPsiElement returned = values.get(0);
            retType = returned instanceof RExpression ? ((RExpression)returned).getType() : REmptyType.INSTANCE;
        }else {
            retType = RTypeFactory.createTypeClassName("Array", this);
        }
        assert retType != null;
        return retType;
    }
}
