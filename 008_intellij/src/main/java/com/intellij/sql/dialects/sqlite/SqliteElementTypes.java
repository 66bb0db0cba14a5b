/*
 * Declares the root file element type for SQLite files, tying the SQL_FILE node to
 * SqliteDialect.INSTANCE.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;

public interface SqliteElementTypes {
  IFileElementType SQLITE_SQL_FILE = new SqlFileElementType("SQL_FILE", SqliteDialect.INSTANCE);
}
