/*
 * Maps Oracle parse-tree element types to the PSI classes that implement them. The mapping starts
 * from the base factory's default registrations and then registers Oracle-only types plus Oracle
 * or generic classes for several shared SQL types. All of this goes into one Info held in a lazily
 * initialised holder. getStaticInfo hands that Info to the base factory, and getCompositeType
 * looks element types up by name with the ORA_ prefix. A static initializer touches an Oracle
 * element type so that the Oracle element types are created when this factory class is
 * initialised.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.oracle.psi.OraCallStatement;
import com.intellij.sql.dialects.oracle.psi.OraCreateDirectoryStatement;
import com.intellij.sql.dialects.oracle.psi.OraCreateOperatorStatement;
import com.intellij.sql.dialects.oracle.psi.OraCreatePackageStatement;
import com.intellij.sql.dialects.oracle.psi.OraCreateProfileStatement;
import com.intellij.sql.dialects.oracle.psi.OraCreateSequenceStatement;
import com.intellij.sql.dialects.oracle.psi.OraCreateTypeStatement;
import com.intellij.sql.dialects.oracle.psi.OraInsertStatementImpl;
import com.intellij.sql.dialects.oracle.psi.OraLoggingClause;
import com.intellij.sql.dialects.oracle.psi.OraTableOrAliasReferencingExpression;
import com.intellij.sql.dialects.oracle.psi.OraTableReferencingExpression;
import com.intellij.sql.dialects.oracle.psi.OraTypeReferencingExpression;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.impl.SqlAlterStatementImpl;
import com.intellij.sql.psi.impl.SqlAsExpressionImpl;
import com.intellij.sql.psi.impl.SqlConstraintDefinitionImpl;
import com.intellij.sql.psi.impl.SqlCreateRoleStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateSynonymStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateViewStatementImpl;
import com.intellij.sql.psi.impl.SqlExpressionImpl;
import com.intellij.sql.psi.impl.SqlFunctionDefinitionImpl;
import com.intellij.sql.psi.impl.SqlProcedureDefinitionImpl;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

public class OracleElementFactory extends SqlElementFactory {
  static {
    // make sure the Oracle element types are initialized
    ((Object)OracleElementTypes.ORA_CREATE_TYPE_STATEMENT).getClass();
  }

  /**
   * The holder is initialised on the first getStaticInfo call. Its static block runs once and
   * fills ourMap before any caller can read it.
   */
  private static class LazyData {
    private static final Info ourMap = new Info();

    static {
      // Defaults are registered before every Oracle entry below.
      getDefaultRegistrations(ourMap);
      // Logging clauses get an Oracle class, and reference constraints reuse the generic
      // constraint definition class.
      registerImplementation(ourMap, OracleElementTypes.ORA_LOGGING_CLAUSE, OraLoggingClause.class);
      registerImplementation(ourMap, OracleElementTypes.ORA_REF_CONSTRAINT, SqlConstraintDefinitionImpl.class);
      // The shared call and create-sequence types here, and the insert type further down, are
      // given Oracle classes.
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CALL_STATEMENT, OraCallStatement.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_SEQUENCE_STATEMENT, OraCreateSequenceStatement.class);
      // A materialized view is built with the generic view implementation.
      registerImplementation(ourMap, OracleElementTypes.ORA_CREATE_MATERIALIZED_VIEW_STATEMENT, SqlCreateViewStatementImpl.class);
      registerImplementation(ourMap, OracleElementTypes.ORA_CREATE_TYPE_STATEMENT, OraCreateTypeStatement.class);
      registerImplementation(ourMap, OracleElementTypes.ORA_CREATE_OPERATOR_STATEMENT, OraCreateOperatorStatement.class);
      registerImplementation(ourMap, OracleElementTypes.ORA_CREATE_PACKAGE_STATEMENT, OraCreatePackageStatement.class);
      registerImplementation(ourMap, OracleElementTypes.ORA_CREATE_DIRECTORY_STATEMENT, OraCreateDirectoryStatement.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_SYNONYM_STATEMENT, SqlCreateSynonymStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_ROLE_STATEMENT, SqlCreateRoleStatementImpl.class);
      registerImplementation(ourMap, OracleElementTypes.ORA_CREATE_PROFILE_STATEMENT, OraCreateProfileStatement.class);
      // All of these alter statements, both SQL and Oracle types, share the generic alter
      // implementation.
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_SEQUENCE_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, OracleElementTypes.ORA_ALTER_PACKAGE_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_ROLE_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, OracleElementTypes.ORA_ALTER_PROFILE_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, OracleElementTypes.ORA_ALTER_MATERIALIZED_VIEW_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_FUNCTION_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_INSERT_STATEMENT, OraInsertStatementImpl.class);
      // Collection expressions use the type-referencing class. Table-referencing, subquery and
      // partition clauses share OraTableReferencingExpression, and the index clause uses
      // OraTableOrAliasReferencingExpression.
      registerImplementation(ourMap, OracleElementTypes.ORA_TABLE_COLLECTION_EXPRESSION, OraTypeReferencingExpression.class);
      registerImplementation(ourMap, OracleElementTypes.ORA_TABLE_REFERENCING_EXPRESSION, OraTableReferencingExpression.class);
      registerImplementation(ourMap, OracleElementTypes.ORA_SUBQUERY_EXPRESSION, OraTableReferencingExpression.class);
      registerImplementation(ourMap, OracleElementTypes.ORA_TABLE_PARTITION_CLAUSE, OraTableReferencingExpression.class);
      registerImplementation(ourMap, OracleElementTypes.ORA_TABLE_INDEX_CLAUSE, OraTableOrAliasReferencingExpression.class);
      // Named query definitions are built as AS expressions.
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_NAMED_QUERY_DEFINITION, SqlAsExpressionImpl.class);
      // Procedure and function definitions, and the Oracle declarations of both, map to the same
      // two generic implementations.
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_PROCEDURE_DEFINITION, SqlProcedureDefinitionImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_FUNCTION_DEFINITION, SqlFunctionDefinitionImpl.class);
      registerImplementation(ourMap, OracleElementTypes.ORA_PROCEDURE_DECLARATION, SqlProcedureDefinitionImpl.class);
      registerImplementation(ourMap, OracleElementTypes.ORA_FUNCTION_DECLARATION, SqlFunctionDefinitionImpl.class);
      // Type constructor expressions get only the generic expression implementation.
      registerImplementation(ourMap, OracleElementTypes.ORA_TYPE_CONSTRUCTOR_EXPRESSION, SqlExpressionImpl.class);
    }
  }


  @Override
  protected Info getStaticInfo() {
    // Returns the same shared Info on every call.
    return LazyData.ourMap;
  }

  public static IElementType getCompositeType(String name) {
    // Delegates to the base lookup with the ORA_ prefix that the Oracle element type names carry.
    return getCompositeType(name, "ORA_");
  }
}
