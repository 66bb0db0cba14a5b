/*
 * Index definition element whose name is expected as an SQL_INDEX_REFERENCE and which routes
 * visitors to visitSqlIndexDefinition. It can be built from an AST node or from a table-key stub,
 * and the stub form always takes the SQL_INDEX_DEFINITION element type.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlIndexDefinition;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlTableKeyDefinitionStub;

import org.jetbrains.annotations.NotNull;

public class SqlIndexDefinitionImpl extends SqlTableKeyDefinitionImpl<SqlTableKeyDefinitionStub<?>> implements SqlIndexDefinition {
  public SqlIndexDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlIndexDefinitionImpl(SqlTableKeyDefinitionStub stub) {
    super(stub, SqlCompositeElementTypes.SQL_INDEX_DEFINITION);
  }

  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_INDEX_REFERENCE;
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlIndexDefinition(this);
  }
}
