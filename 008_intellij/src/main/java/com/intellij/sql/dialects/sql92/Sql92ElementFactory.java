/*
 * Provides the SQL92 PSI element registrations and looks up composite types under the SQL92_
 * prefix. Its static initializer reads the SQL92 file element type, which forces that interface to
 * initialize and create its file type bound to the shared dialect instance.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.impl.SqlProcedureDefinitionImpl;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

public class Sql92ElementFactory extends SqlElementFactory {

  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  public static IElementType getCompositeType(String elementType) {
    return SqlElementFactory.getCompositeType(elementType, "SQL92_");
  }

  static {
      // **** initialize dialect

    Sql92ElementTypes.SQL92_SQL_FILE.getLanguage();

  }

  private static class LazyData {
    /**
     * Filled on the first getStaticInfo call, first with the default registrations and then with
     * the procedure definition implementation.
     */
    private static final Info ourMap = new Info();
    static {
      SqlElementFactory.getDefaultRegistrations(ourMap);

      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_PROCEDURE_DEFINITION, SqlProcedureDefinitionImpl.class);

    }
  }
}
