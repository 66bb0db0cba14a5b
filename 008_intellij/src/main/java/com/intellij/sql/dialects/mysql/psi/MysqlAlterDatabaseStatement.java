/*
 * PSI node for a MySQL ALTER DATABASE statement. Visitors see it as a generic alter statement, and
 * reference resolution is told that its alter target names a schema.
 */
package com.intellij.sql.dialects.mysql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.impl.SqlCompositeElement;

import org.jetbrains.annotations.NotNull;

public class MysqlAlterDatabaseStatement extends SqlCompositeElement implements SqlAlterStatement {

  public MysqlAlterDatabaseStatement(@NotNull final ASTNode node) {
    super(node);
  }

  @Override
  public SqlReferenceExpression getAlterTargetReference() {
    // Returns the first child that is a reference expression, or null when the statement has none.
    return findChildByClass(SqlReferenceExpression.class);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlAlterStatement(this);
  }

  @Override
  public DbElementType getExpectedReferenceTargetType(SqlElement referenceElement) {
    // This is an identity comparison, so only the exact reference returned as the alter target is
    // expected to be a schema. Every other reference goes to the inherited rule.
    if (getAlterTargetReference() == referenceElement) return DbElementType.SCHEMA;
    return super.getExpectedReferenceTargetType(referenceElement);
  }
}
