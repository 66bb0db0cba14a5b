/*
 * Declares the Derby file element type, which ties parsed files to DerbyDialect.INSTANCE. It also
 * declares the stub element type for the Derby RENAME statement.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.stubs.SqlAlterStatementStubElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface DerbyElementTypes {
  IFileElementType DERBY_SQL_FILE = new SqlFileElementType("SQL_FILE", DerbyDialect.INSTANCE);
  interface Extra {
  }

  /**
   * Registered under this name with a stub factory whose stubs point at a table reference.
   */
  SqlAlterStatementStubElementType DERBY_RENAME_STATEMENT = SqlTokenRegistry.getCompositeType("DERBY_RENAME_STATEMENT", SqlAlterStatementStubElementType.factory(SqlElementTypes.SQL_TABLE_REFERENCE));
}
