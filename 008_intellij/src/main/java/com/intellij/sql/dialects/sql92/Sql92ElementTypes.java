/*
 * Declares the SQL92 file element type, tied to the shared dialect instance, and an extra module
 * reference type obtained from the token registry.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface Sql92ElementTypes {
  IFileElementType SQL92_SQL_FILE = new SqlFileElementType("SQL_FILE", Sql92Dialect.INSTANCE);

  interface Extra {
    SqlReferenceElementType SQL_MODULE_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_MODULE_REFERENCE", SqlReferenceElementType.factory(SqlDbElementType.MODULE, false));
  }
}
