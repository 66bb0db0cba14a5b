/*
 * Defines the PSI element for a CREATE USER statement as a stubbed named definition whose name is
 * a user reference; it adds no visitor dispatch of its own.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateUserStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateStatement {
    public SqlCreateUserStatementImpl(@NotNull ASTNode node) {
        super(node);
    }

    public SqlCreateUserStatementImpl(SqlNamedElementStub<?> stub) {
        // The fixed element type keeps stub-built and tree-built elements consistent.
        super(stub, SqlCompositeElementTypes.SQL_CREATE_USER_STATEMENT);
    }

    @Override
    protected SqlReferenceElementType getExpectedNameReferenceElementType() {
        return SqlElementTypes.SQL_USER_REFERENCE;
    }
}
