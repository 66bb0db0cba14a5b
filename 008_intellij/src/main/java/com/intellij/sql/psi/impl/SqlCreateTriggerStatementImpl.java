/*
 * Models a CREATE TRIGGER statement as a named, stub-backed definition that also tracks the table
 * the trigger is attached to. While names inside the statement are being resolved, that table
 * reference is offered as an implicit qualifier, and the usual lookup continues afterwards.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateTriggerStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateTriggerStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateTriggerStatement {
    public SqlCreateTriggerStatementImpl(@NotNull ASTNode node) {
        super(node);
    }

    public SqlCreateTriggerStatementImpl(SqlNamedElementStub<?> stub) {
        super(stub, SqlCompositeElementTypes.SQL_CREATE_TRIGGER_STATEMENT);
    }

    @Override
    protected SqlReferenceElementType getExpectedNameReferenceElementType() {
        return SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE;
    }

    @Override
    public void accept(SqlVisitor visitor) {
        visitor.visitSqlCreateTriggerStatement(this);
    }

    @Override
    public SqlReferenceExpression getTargetContextExpression() {
        // The target is the first table-reference child; when the statement has none,
        // findChildByType gives null and so does this method.
        return (SqlReferenceExpression) findChildByType(SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    }

    @Override
    public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
        SqlReferenceExpression expression = getTargetContextExpression();

        // Applies only when resolving from a direct child of this statement other than the table
        // reference itself, so that reference is never resolved through itself. A false from
        // processQualifier means the processor has stopped, and that result is passed up instead
        // of continuing.
        if (lastParent.getParent() == this && expression != null && expression != lastParent &&
                !SqlImplUtil.processQualifier(expression, processor, state, place)) {
            return false;
        }

        return super.processImplicitContextDeclarations(processor, state, lastParent, place);
    }
}
