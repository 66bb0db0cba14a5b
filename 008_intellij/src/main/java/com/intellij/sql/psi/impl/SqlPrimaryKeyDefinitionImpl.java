/*
 * Primary key definition in a table, built either from a parsed AST node or from a stub typed
 * SQL_PRIMARY_KEY_DEFINITION. Beyond its parent key definition class, it only overrides isUnique
 * to answer true.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.stubs.SqlTableKeyDefinitionStub;

import org.jetbrains.annotations.NotNull;

public class SqlPrimaryKeyDefinitionImpl extends SqlTableKeyDefinitionImpl<SqlTableKeyDefinitionStub<?>> implements DatabaseTableKeyInfo {

  public SqlPrimaryKeyDefinitionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public SqlPrimaryKeyDefinitionImpl(final SqlTableKeyDefinitionStub stub) {
    super(stub, SqlCompositeElementTypes.SQL_PRIMARY_KEY_DEFINITION);
  }

  /**
   * A primary key implies uniqueness, so nothing in the key's text is inspected.
   */
  @Override
  public boolean isUnique() {
    return true;
  }
}
