/*
 * Represents a `RENAME TO` clause as a synonym definition. It can be built from a tree node or
 * from a stub, and visitors see it as a rename clause.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlRenameToClause;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlSynonymDefinitionStub;

import org.jetbrains.annotations.NotNull;

public class SqlRenameToClauseImpl extends SqlSynonymDefinitionImpl implements SqlRenameToClause {
  public SqlRenameToClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * Builds the element from a stored stub, without a parsed tree node.
   */
  public SqlRenameToClauseImpl(SqlSynonymDefinitionStub<?> stub) {
    super(stub);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlRenameClause(this);
  }
}
