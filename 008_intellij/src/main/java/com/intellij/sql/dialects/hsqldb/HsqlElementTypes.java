/*
 * Holds the single file-level element type for HSQLDB, which the parser definition returns as its
 * file node type.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;

public interface HsqlElementTypes {
  /**
   * Root node type of HSQLDB files. It binds file stubs to HsqldbDialect.INSTANCE.
   */
  IFileElementType HSQL_SQL_FILE = new SqlFileElementType("SQL_FILE", HsqldbDialect.INSTANCE);
}
