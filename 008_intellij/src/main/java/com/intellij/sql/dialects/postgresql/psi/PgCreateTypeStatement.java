/*
 * Models a PostgreSQL CREATE TYPE statement as a stub-backed named definition whose name resolves
 * as a type reference.
 */
package com.intellij.sql.dialects.postgresql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class PgCreateTypeStatement extends SqlStubbedDefinitionImpl<SqlNamedElementStub<PgCreateTypeStatement>> implements SqlCreateStatement, StubBasedPsiElement<SqlNamedElementStub<PgCreateTypeStatement>> {
    public PgCreateTypeStatement(@NotNull ASTNode node) {
        super(node);
    }

    public PgCreateTypeStatement(SqlNamedElementStub<PgCreateTypeStatement> stub) {
        // Unlike the other statements here, the element type is taken from the stub itself rather
        // than from a fixed constant.
        super(stub, stub.getStubType());
    }

    @Override
    protected SqlReferenceElementType getExpectedNameReferenceElementType() {
        // The statement's name is resolved as a type reference.
        return SqlCompositeElementTypes.SQL_TYPE_REFERENCE;
    }
}
