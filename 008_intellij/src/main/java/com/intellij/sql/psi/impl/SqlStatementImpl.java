/*
 * Generic statement node of the SQL tree; it sends visitors to visitSqlStatement, which any
 * subclass without its own accept override inherits.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlVisitor;

public class SqlStatementImpl extends SqlCompositeElement implements SqlStatement {
    public SqlStatementImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(SqlVisitor visitor) {
        visitor.visitSqlStatement(this);
    }
}
