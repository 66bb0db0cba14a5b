/*
 * Table key definition for a UNIQUE constraint, built either from a parsed AST node or from an
 * index stub tagged with the unique-key element type. It reports itself as unique without
 * condition through the database key-info interface.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.stubs.SqlTableKeyDefinitionStub;

import org.jetbrains.annotations.NotNull;

public class SqlUniqueKeyDefinitionImpl extends SqlTableKeyDefinitionImpl<SqlTableKeyDefinitionStub<?>> implements DatabaseTableKeyInfo {
  public SqlUniqueKeyDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlUniqueKeyDefinitionImpl(SqlTableKeyDefinitionStub stub) {
    super(stub, SqlCompositeElementTypes.SQL_UNIQUE_KEY_DEFINITION);
  }

  public boolean isUnique() {
    return true;
  }
}
