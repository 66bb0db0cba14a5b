/*
 * Keeps all behaviour of SqlColumnDefinitionImpl. Its only change is that the stub constructor
 * passes SQL_COLUMN_DEFINITION_IN_TYPE, so attributes rebuilt from stubs keep their own element
 * type rather than that of a table column.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.stubs.SqlColumnDefinitionStub;

import org.jetbrains.annotations.NotNull;

/**
 * An attribute of a composite type (CREATE TYPE ... AS (...)); it behaves as a column.
 */
public class SqlColumnDefinitionInTypeImpl extends SqlColumnDefinitionImpl {
  public SqlColumnDefinitionInTypeImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlColumnDefinitionInTypeImpl(SqlColumnDefinitionStub stub) {
    super(stub, SqlCompositeElementTypes.SQL_COLUMN_DEFINITION_IN_TYPE);
  }
}
