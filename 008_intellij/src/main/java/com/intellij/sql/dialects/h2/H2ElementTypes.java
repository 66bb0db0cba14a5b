/*
 * Declares H2-specific element types, each created through SqlTokenRegistry by name. There is a
 * file element type bound to H2Dialect, and a RENAME statement built as an alter-statement stub
 * type over table references. The nested Extra interface adds a "constant" database element kind
 * and a reference type for it.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlAlterStatementStubElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface H2ElementTypes {
  IFileElementType H2_SQL_FILE = new SqlFileElementType("SQL_FILE", H2Dialect.INSTANCE);

  /**
   * Its stub factory targets table references, which fits H2ElementFactory's registration of
   * SqlAlterTableStatementImpl for this type.
   */
  SqlAlterStatementStubElementType H2_RENAME_STATEMENT = SqlTokenRegistry.getCompositeType(
    "H2_RENAME_STATEMENT", SqlAlterStatementStubElementType.factory(SqlElementTypes.SQL_TABLE_REFERENCE));

  interface Extra {
    DbElementType CONSTANT = new SqlDbElementType("constant", null);
    /**
     * References of this type point at the CONSTANT element kind declared just above, which must
     * therefore be initialized first.
     */
    SqlReferenceElementType H2_CONSTANT_REFERENCE = SqlTokenRegistry.getCompositeType(
      "H2_CONSTANT_REFERENCE", SqlReferenceElementType.factory(CONSTANT, false));
  }
}
