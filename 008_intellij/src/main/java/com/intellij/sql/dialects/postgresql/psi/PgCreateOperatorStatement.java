/*
 * Represents a PostgreSQL CREATE OPERATOR statement by reusing the procedure-statement
 * implementation, built either from a parsed node or from a stub.
 */
package com.intellij.sql.dialects.postgresql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.dialects.postgresql.PostgresqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.impl.SqlCreateProcedureStatementImpl;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

import org.jetbrains.annotations.NotNull;

public class PgCreateOperatorStatement extends SqlCreateProcedureStatementImpl {
    public PgCreateOperatorStatement(@NotNull ASTNode node) {
        super(node);
    }

    public PgCreateOperatorStatement(SqlNamedElementStub<?> stub) {
        // Rebuilding from a stub fixes the element type to PG_CREATE_OPERATOR_STATEMENT.
        super(stub, PostgresqlElementTypes.PG_CREATE_OPERATOR_STATEMENT);
    }

    @Override
    protected SqlReferenceElementType getExpectedNameReferenceElementType() {
        // The statement's name is resolved as an operator reference.
        return SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE;
    }
}
