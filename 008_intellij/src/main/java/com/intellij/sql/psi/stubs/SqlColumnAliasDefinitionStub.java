/*
 * Stub for a column alias in a view, storing only its name.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.psi.SqlColumnAliasDefinition;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.util.io.StringRef;

public class SqlColumnAliasDefinitionStub extends SqlNamedElementStub<SqlColumnAliasDefinition> {
  public SqlColumnAliasDefinitionStub(StubElement parent, StringRef name) {
    super(parent, SqlCompositeElementTypes.SQL_COLUMN_ALIAS_DEFINITION, name);
  }

  public DatabaseTableLongInfo getTable() {
    // The parent stub must implement DatabaseTableLongInfo, or this cast throws
    // ClassCastException.
    return (DatabaseTableLongInfo)getParentStub();
  }
}
