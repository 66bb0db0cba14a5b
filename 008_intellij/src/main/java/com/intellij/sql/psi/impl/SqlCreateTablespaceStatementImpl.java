/*
 * Defines the PSI element for a CREATE TABLESPACE statement, backed by a stub through the shared
 * stubbed-definition base. It only supplies the element type used when building from a stub and
 * the kind of reference its name must be.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.meta.PsiPresentableMetaData;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateTablespaceStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateTablespaceStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateTablespaceStatement, PsiPresentableMetaData {
    public SqlCreateTablespaceStatementImpl(@NotNull ASTNode node) {
        super(node);
    }

    public SqlCreateTablespaceStatementImpl(SqlNamedElementStub<?> stub) {
        super(stub, SqlCompositeElementTypes.SQL_CREATE_TABLESPACE_STATEMENT);
    }

    @Override
    protected SqlReferenceElementType getExpectedNameReferenceElementType() {
        // Declares that the statement's name is a tablespace reference, not a table or user
        // reference.
        return SqlElementTypes.SQL_TABLESPACE_REFERENCE;
    }
}
