/*
 * Maps H2 composite element types to PSI implementation classes. The registration table is built
 * once in a holder class: the shared default registrations go in first, then the H2 additions.
 * H2's RENAME statement reuses the alter-table implementation, and CALL uses the plain statement
 * implementation.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.impl.SqlAlterTableStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateRoleStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateSequenceStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateSynonymStatementImpl;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

public class H2ElementFactory extends SqlElementFactory {
  static {
    // Touching H2_SQL_FILE initializes the H2ElementTypes interface, creating its constants such
    // as H2_RENAME_STATEMENT before LazyData registers them. The returned language is discarded.
    H2ElementTypes.H2_SQL_FILE.getLanguage();
  }

  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  private static class LazyData {
    private static final Info ourMap = new Info();

    static {
      // Defaults are registered before the H2 entries, so the H2 types sit on top of the shared
      // table.
      getDefaultRegistrations(ourMap);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_SYNONYM_STATEMENT, SqlCreateSynonymStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_ROLE_STATEMENT, SqlCreateRoleStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_SEQUENCE_STATEMENT, SqlCreateSequenceStatementImpl.class);
      registerImplementation(ourMap, H2ElementTypes.H2_RENAME_STATEMENT, SqlAlterTableStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CALL_STATEMENT, SqlStatementImpl.class);
    }
  }

  public static IElementType getCompositeType(String name) {
    // Looks up a composite type by name through the base method, passing the "H2_" prefix.
    return getCompositeType(name, "H2_");
  }
}
