/*
 * Maps MySQL element types to the PSI implementation classes the parser instantiates. The table
 * sits in a lazily built holder: default registrations come first, then MySQL statements and
 * shared ALTER/CALL statements.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.mysql.psi.MysqlLoadStatementImpl;
import com.intellij.sql.dialects.mysql.psi.MysqlRenameTableStatement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.impl.SqlAlterStatementImpl;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

public class MysqlElementFactory extends SqlElementFactory {
  static {
    // Reading this field forces MysqlElementTypes to initialise, so its composite types are
    // registered before the factory looks any up.
    MysqlElementTypes.MYSQL_SQL_FILE.getLanguage();
  }

  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  private static class LazyData {
    private static final Info ourMap = new Info();
    static {
      // Registration fills the shared Info object while holding its lock.
      synchronized (ourMap) {
        getDefaultRegistrations(ourMap);

        registerImplementation(ourMap, MysqlTypes.MYSQL_RENAME_TABLE_STATEMENT, MysqlRenameTableStatement.class);
        registerImplementation(ourMap, MysqlTypes.MYSQL_LOAD_DATA_STATEMENT, MysqlLoadStatementImpl.class);
        registerImplementation(ourMap, MysqlTypes.MYSQL_LOAD_XML_STATEMENT, MysqlLoadStatementImpl.class);

        registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_SCHEMA_STATEMENT, SqlAlterStatementImpl.class);

        registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_FUNCTION_STATEMENT, SqlAlterStatementImpl.class);
        registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CALL_STATEMENT, SqlStatementImpl.class);
      }
    }
  }

  public static IElementType getCompositeType(String shortCut) {
    // Resolves a composite element type from its short name combined with the "MYSQL_" prefix.
    return SqlElementFactory.getCompositeType(shortCut, "MYSQL_");
  }
}
