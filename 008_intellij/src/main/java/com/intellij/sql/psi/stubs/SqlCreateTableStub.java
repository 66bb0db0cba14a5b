/*
 * Stub for a CREATE TABLE statement, holding only the table name.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateTableStatement;
import com.intellij.util.io.StringRef;

public class SqlCreateTableStub extends SqlNamedElementStub<SqlCreateTableStatement> {
  /**
   * Protected, so callers outside the package or subclasses cannot create one; the element type is
   * always SQL_CREATE_TABLE_STATEMENT.
   */
  protected SqlCreateTableStub(StubElement parent, StringRef name) {
    super(parent, SqlCompositeElementTypes.SQL_CREATE_TABLE_STATEMENT, name);
  }
}
