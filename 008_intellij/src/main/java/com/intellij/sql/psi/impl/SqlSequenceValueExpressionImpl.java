/*
 * Represents a sequence-value expression in the SQL tree: it exposes the child reference naming
 * the sequence and reports an integer type whatever that sequence is.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlSequenceValueExpressionImpl extends SqlExpressionImpl implements SqlExpression {
    public SqlSequenceValueExpressionImpl(@NotNull ASTNode node) {
        super(node);
    }

    @Nullable
    public SqlReferenceExpression getSequenceExpression() {
        // Returns null when the node has no child of the sequence-reference element type.
        return (SqlReferenceExpression)findChildByType(SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    }

    @Override
    @NotNull
    public SqlType getSqlType() {
        return SqlType.INTEGER;
    }
}
