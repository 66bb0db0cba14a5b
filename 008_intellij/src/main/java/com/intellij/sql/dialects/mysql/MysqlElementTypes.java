/*
 * Declares MySQL-specific element types: database object kinds and reference types for them, the
 * MySQL file element type and the rename-table statement type. Composite types are obtained
 * through SqlTokenRegistry by name.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlAlterStatementStubElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface MysqlElementTypes {

  /**
   * Object kinds MySQL has beyond the common set, each paired with a reference element type naming
   * it.
   */
  interface Extra {
    DbElementType CONDITION = new SqlDbElementType("condition", null);
    DbElementType EVENT = new SqlDbElementType("event", null);
    DbElementType SERVER = new SqlDbElementType("server", null);
    DbElementType STATEMENT = new SqlDbElementType("statement", null);

    /**
     * The false argument is passed to each reference factory the same way for all four kinds.
     */
    SqlReferenceElementType MYSQL_EVENT_REFERENCE = SqlTokenRegistry.getCompositeType("MYSQL_EVENT_REFERENCE", SqlReferenceElementType.factory(EVENT, false));
    SqlReferenceElementType MYSQL_CONDITION_REFERENCE = SqlTokenRegistry.getCompositeType("MYSQL_CONDITION_REFERENCE", SqlReferenceElementType.factory(CONDITION, false));
    SqlReferenceElementType MYSQL_SERVER_REFERENCE = SqlTokenRegistry.getCompositeType("MYSQL_SERVER_REFERENCE", SqlReferenceElementType.factory(SERVER, false));
    SqlReferenceElementType MYSQL_STATEMENT_REFERENCE = SqlTokenRegistry.getCompositeType("MYSQL_STATEMENT_REFERENCE", SqlReferenceElementType.factory(STATEMENT, false));
  }
  
  /**
   * Binds MySQL SQL files to MysqlDialect.INSTANCE.
   */
  IFileElementType MYSQL_SQL_FILE = new SqlFileElementType("SQL_FILE", MysqlDialect.INSTANCE);

  /**
   * A stub-backed ALTER-style statement whose factory is given the table reference type.
   */
  SqlAlterStatementStubElementType MYSQL_RENAME_TABLE_STATEMENT = SqlTokenRegistry.getCompositeType("MYSQL_RENAME_TABLE_STATEMENT", SqlAlterStatementStubElementType
    .factory(SqlElementTypes.SQL_TABLE_REFERENCE));
}
