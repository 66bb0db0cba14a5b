/*
 * Models a PostgreSQL CREATE RULE statement as a stub-backed named definition whose name is a rule
 * reference and whose table reference supplies the context for resolving targets.
 */
package com.intellij.sql.dialects.postgresql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.dialects.postgresql.PostgresqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTargetContextProvider;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class PgCreateRuleStatement extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateStatement, SqlTargetContextProvider {
    public PgCreateRuleStatement(@NotNull ASTNode node) {
        super(node);
    }

    public PgCreateRuleStatement(SqlNamedElementStub<?> stub) {
        // Rebuilding from a stub fixes the element type to PG_CREATE_RULE_STATEMENT.
        super(stub, PostgresqlElementTypes.PG_CREATE_RULE_STATEMENT);
    }

    @Override
    protected SqlReferenceElementType getExpectedNameReferenceElementType() {
        return PostgresqlElementTypes.Extra.PG_RULE_REFERENCE;
    }

    @Override
    public SqlReferenceExpression getTargetContextExpression() {
        // Returns the first child that is a table reference, or null when the statement has none.
        return (SqlReferenceExpression) findChildByType(SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    }
}
