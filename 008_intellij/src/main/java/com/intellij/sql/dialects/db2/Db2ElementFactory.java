/*
 * Maps DB2 composite element types to the PSI implementation classes that build their tree nodes.
 * The table starts from the default registrations of SqlElementFactory, then registers DB2
 * statements and expressions on top. It is built once, lazily, in the LazyData holder and handed
 * out through getStaticInfo. A static block reads Db2ElementTypes so that its constants are
 * initialized before the factory is used.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.impl.SqlAlterStatementImpl;
import com.intellij.sql.psi.impl.SqlAsExpressionImpl;
import com.intellij.sql.psi.impl.SqlCreateRoleStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateSequenceStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateSynonymStatementImpl;
import com.intellij.sql.psi.impl.SqlExpressionWrapperImpl;
import com.intellij.sql.psi.impl.SqlFunctionDefinitionImpl;
import com.intellij.sql.psi.impl.SqlProcedureDefinitionImpl;
import com.intellij.sql.psi.impl.SqlSequenceValueExpressionImpl;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

public class Db2ElementFactory extends SqlElementFactory {

  private static class LazyData {
    /**
     * Built when LazyData is first touched, which is the first getStaticInfo call.
     */
    private static final Info ourMap = getInfo();

    private static Info getInfo() {
      Info map = new Info();

      // The defaults go in first and the DB2-specific registrations follow, so each entry below is
      // added after the shared set.
      getDefaultRegistrations(map);
      registerImplementation(map, SqlCompositeElementTypes.SQL_ALTER_SCHEMA_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(map, SqlCompositeElementTypes.SQL_ALTER_ROLE_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(map, SqlCompositeElementTypes.SQL_CREATE_ROLE_STATEMENT, SqlCreateRoleStatementImpl.class);
      registerImplementation(map, SqlCompositeElementTypes.SQL_CREATE_SYNONYM_STATEMENT, SqlCreateSynonymStatementImpl.class);
      // CALL has no dedicated implementation here and uses the generic statement class.
      registerImplementation(map, SqlCompositeElementTypes.SQL_CALL_STATEMENT, SqlStatementImpl.class);
      registerImplementation(map, SqlCompositeElementTypes.SQL_CREATE_SEQUENCE_STATEMENT, SqlCreateSequenceStatementImpl.class);
      registerImplementation(map, SqlCompositeElementTypes.SQL_NAMED_QUERY_DEFINITION, SqlAsExpressionImpl.class);
      registerImplementation(map, SqlCompositeElementTypes.SQL_ALTER_FUNCTION_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(map, Db2Types.DB2_SEQUENCE_VALUE_EXPRESSION, SqlSequenceValueExpressionImpl.class);
      // A cursor-for expression is represented by the select variant of the expression wrapper.
      registerImplementation(map, Db2Types.DB2_CURSOR_FOR_EXPRESSION, SqlExpressionWrapperImpl.Select.class);
      registerImplementation(map, SqlCompositeElementTypes.SQL_PROCEDURE_DEFINITION, SqlProcedureDefinitionImpl.class);
      registerImplementation(map, SqlCompositeElementTypes.SQL_FUNCTION_DEFINITION, SqlFunctionDefinitionImpl.class);

      return map;
    }
  }

  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  static {
    // forces static initialization of Db2ElementTypes
    Db2ElementTypes.DB2_SQL_FILE.getLanguage();
  }

  /**
   * Delegates to the inherited lookup, passing the "DB2_" prefix carried by the DB2 type names in
   * this package.
   */
  public static IElementType getCompositeType(String name) {
    return getCompositeType(name, "DB2_");
  }
}
