/*
 * Supplies the HSQLDB element factory with its type-to-class table and finds composite types by
 * name. The table is built once, from the default registrations plus one entry for CALL
 * statements.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

/**
 * Maps HSQLDB composite element types to their PSI implementation classes.
 */
public class HsqlElementFactory extends SqlElementFactory {
  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  public static IElementType getCompositeType(String name) {
    // Looks up composite types under the "HSQL_" prefix.
    return getCompositeType(name, "HSQL_");
  }

  /**
   * Holder class, so the table is built only when getStaticInfo first touches LazyData.
   */
  private static class LazyData {
    private static final Info ourMap = new Info();

    static {
      getDefaultRegistrations(ourMap);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CALL_STATEMENT, SqlStatementImpl.class);
    }
  }
}
