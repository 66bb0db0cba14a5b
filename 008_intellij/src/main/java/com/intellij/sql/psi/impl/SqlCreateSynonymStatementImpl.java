/*
 * Models a CREATE SYNONYM statement as a PSI element that can be backed either by its parsed
 * syntax tree or by a stored stub. Both lookups check for a stub first and use the references it
 * recorded, so they can answer without the tree; otherwise they search the statement's children.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlSynonymDefinitionStub;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlCreateSynonymStatementImpl extends SqlSynonymDefinitionImpl implements SqlCreateStatement {
    public SqlCreateSynonymStatementImpl(@NotNull ASTNode node) {
        super(node);
    }

    public SqlCreateSynonymStatementImpl(SqlSynonymDefinitionStub<?> stub) {
        super(stub);
    }

    @Override
    public void accept(SqlVisitor visitor) {
        visitor.visitSqlCreateStatement(this);
    }

    @Override
    public SqlNameElement getNameElement() {
        SqlSynonymDefinitionStub<?> stub = getStub();

        // With no stub, the first reference-expression child is taken as the synonym's own name,
        // so the name must come before the target in the tree.
        return stub != null ? stub.getNameReference() : findChildByClass(SqlReferenceExpression.class);
    }

    @Nullable
    @Override
    public SqlReferenceExpression getTargetReference() {
        SqlSynonymDefinitionStub<?> stub = getStub();

        if (stub != null) return stub.getTargetReference();
        // The target is found by walking right from the FOR keyword to the next reference
        // expression.
        PsiElement forToken = findChildByType(SqlCommonKeywords.SQL_FOR);

        return SqlImplUtil.getSiblingToTheRightOfType(forToken, SqlReferenceExpression.class, true);
    }
}
