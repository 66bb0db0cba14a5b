/*
 * Maps composite element types to the PSI classes that T-SQL files are built from. The mapping is
 * filled once in the nested LazyData holder: the shared default registrations go in first, then
 * the T-SQL entries. The factory's static block touches the TSQL file element type, so the
 * language is set up before this factory is used.
 */
package com.intellij.sql.dialects.tsql;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.tsql.psi.TsqlCallStatementImpl;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.impl.SqlAlterStatementImpl;
import com.intellij.sql.psi.impl.SqlAsExpressionImpl;
import com.intellij.sql.psi.impl.SqlBatchBlockImpl;
import com.intellij.sql.psi.impl.SqlCreateRoleStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateSynonymStatementImpl;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

public class TsqlElementFactory extends SqlElementFactory {
  static {
    // ensure that TSQL language is inited
    TsqlElementTypes.TSQL_SQL_FILE.getLanguage();
  }

  /**
   * The registration table is built on first use and then shared by every factory instance.
   */
  private static class LazyData {
    private static final SqlElementFactory.Info ourMap = new SqlElementFactory.Info();

    static {
      // Defaults go in before the dialect-specific entries below.
      SqlElementFactory.getDefaultRegistrations(ourMap);

      // Alter schema, alter role and alter function statements all share the generic alter
      // implementation.
      SqlElementFactory.registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_SCHEMA_STATEMENT, SqlAlterStatementImpl.class);
      SqlElementFactory.registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_ROLE_STATEMENT, SqlAlterStatementImpl.class);
      SqlElementFactory.registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_ROLE_STATEMENT, SqlCreateRoleStatementImpl.class);
      SqlElementFactory.registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_SYNONYM_STATEMENT,
                                               SqlCreateSynonymStatementImpl.class);
      // This batch block type is T-SQL-specific but uses the generic batch implementation.
      SqlElementFactory.registerImplementation(ourMap, TsqlElementTypes.TSQL_BATCH_BLOCK, SqlBatchBlockImpl.class);
      // Call statements get the T-SQL class rather than the generic one.
      SqlElementFactory.registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CALL_STATEMENT, TsqlCallStatementImpl.class);

      // Named query definitions use the AS-expression implementation.
      SqlElementFactory.registerImplementation(ourMap, SqlCompositeElementTypes.SQL_NAMED_QUERY_DEFINITION, SqlAsExpressionImpl.class);
      SqlElementFactory.registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_FUNCTION_STATEMENT, SqlAlterStatementImpl.class);
    }
  }

  @Override
  protected Info getStaticInfo() {
    // Returns the shared table; callers must not change it, since every instance sees the same
    // map.
    return LazyData.ourMap;
  }

  public static IElementType getCompositeType(String name) {
    // Looks up a composite element type by name with the "TSQL_" prefix.
    return SqlElementFactory.getCompositeType(name, "TSQL_");
  }
}
