/*
 * Maps element types to the PSI implementation classes that the Sybase ASE parser definition uses
 * to build composite elements. The mapping table is built once inside a lazily loaded holder
 * class. It starts from the inherited default registrations and then adds the dialect-specific
 * entries. getStaticInfo hands that same table to the base SqlElementFactory for every lookup. The
 * static block makes sure the ASE element types exist before any of this runs.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sybase.psi.AseCallStatementImpl;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.impl.SqlAlterStatementImpl;
import com.intellij.sql.psi.impl.SqlAsExpressionImpl;
import com.intellij.sql.psi.impl.SqlBatchBlockImpl;
import com.intellij.sql.psi.impl.SqlCreateRoleStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateSynonymStatementImpl;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

public class AseElementFactory extends SqlElementFactory {
  static {
    // Reading a field of AseElementTypes forces that interface to initialize, so ASE_SQL_FILE and
    // ASE_BATCH_BLOCK are created before the table below refers to them.
    AseElementTypes.ASE_SQL_FILE.getLanguage();
  }

  /**
   * Holder class, initialized by the JVM only when getStaticInfo first reads ourMap, so the table
   * is built once and only when it is needed.
   */
  private static class LazyData {
    private static final Info ourMap = new Info();

    static {
      // Base registrations go in first, and the dialect-specific entries below are added on top of
      // them.
      getDefaultRegistrations(ourMap);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_SCHEMA_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_ROLE_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_ROLE_STATEMENT, SqlCreateRoleStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_SYNONYM_STATEMENT, SqlCreateSynonymStatementImpl.class);
      // ASE_BATCH_BLOCK is the node SybaseParser wraps around each GO-separated batch; here it
      // gets the shared SqlBatchBlockImpl class.
      registerImplementation(ourMap, AseElementTypes.ASE_BATCH_BLOCK, SqlBatchBlockImpl.class);
      // CALL statements use the ASE-specific implementation instead of a generic one.
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CALL_STATEMENT, AseCallStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_NAMED_QUERY_DEFINITION, SqlAsExpressionImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_FUNCTION_STATEMENT, SqlAlterStatementImpl.class);
    }
  }

  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  /**
   * Looks up a composite type by id through the inherited two-argument overload, passing this
   * dialect's "ASE_" name prefix.
   */
  public static IElementType getCompositeType(String id) {
    return getCompositeType(id, "ASE_");
  }
}
