/*
 * PSI node for a MySQL RENAME TABLE statement, built from an AST node or a stub on top of the
 * alter-table implementation and visited as an alter-table statement.
 */
package com.intellij.sql.dialects.mysql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.impl.SqlAlterTableStatementImpl;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

import org.jetbrains.annotations.NotNull;

public class MysqlRenameTableStatement extends SqlAlterTableStatementImpl implements SqlAlterStatement {

  public MysqlRenameTableStatement(@NotNull final ASTNode tree) {
    super(tree);
  }

  public MysqlRenameTableStatement(SqlNamedElementStub<?> stub) {
    super(stub);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlAlterTableStatement(this);
  }

  @Override
  public SqlReferenceExpression getAlterTargetReference() {
    // No alter target reference is reported, so this method gives null for every rename statement.
    return null;
  }
}
