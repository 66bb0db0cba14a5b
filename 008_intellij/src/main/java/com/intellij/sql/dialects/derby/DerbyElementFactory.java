/*
 * Maps Derby parse tree element types to the PSI classes that implement them. The registration
 * table is built once in the LazyData holder. The shared default registrations come first, then
 * the Derby-specific statement and expression types. The static block loads DerbyElementTypes
 * before any lookup, so the Derby composite types exist by the time they are registered.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.impl.SqlAlterTableStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateRoleStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateSequenceStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateSynonymStatementImpl;
import com.intellij.sql.psi.impl.SqlSequenceValueExpressionImpl;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

public class DerbyElementFactory extends SqlElementFactory {
  static {
    // forces the Derby element types to be initialized
    DerbyElementTypes.DERBY_SQL_FILE.getLanguage();
  }

  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  /**
   * Resolves a composite type by name, passing the DERBY_ prefix to the shared lookup.
   */
  public static IElementType getCompositeType(String name) {
    return getCompositeType(name, "DERBY_");
  }

  private static class LazyData {
    private static final Info ourMap = new Info();

    static {
      // Defaults are registered before the Derby entries below, so the table starts from the
      // common SQL mappings.
      getDefaultRegistrations(ourMap);

      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_SYNONYM_STATEMENT, SqlCreateSynonymStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_ROLE_STATEMENT, SqlCreateRoleStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_SEQUENCE_STATEMENT, SqlCreateSequenceStatementImpl.class);
      // Derby's RENAME statement reuses the ALTER TABLE implementation, which fits its stub type
      // that targets a table reference.
      registerImplementation(ourMap, DerbyElementTypes.DERBY_RENAME_STATEMENT, SqlAlterTableStatementImpl.class);
      // CALL statements get the plain statement implementation with no specialized PSI class.
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CALL_STATEMENT, SqlStatementImpl.class);

      registerImplementation(ourMap, DerbyTypes.DERBY_SEQUENCE_VALUE_EXPRESSION, SqlSequenceValueExpressionImpl.class);
    }
  }
}
