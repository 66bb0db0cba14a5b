/*
 * Tells the shared SQL parser which PSI class to create for each PostgreSQL element type. The
 * table is built once in a lazy holder and handed to the base factory through getStaticInfo. It
 * starts from the default registrations, then adds PostgreSQL-specific classes and sets classes
 * for generic statement and clause types. Several ALTER and utility statements share generic
 * implementations. getCompositeType resolves element type names with the "PG_" prefix.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.postgresql.psi.PgAsExpressionImpl;
import com.intellij.sql.dialects.postgresql.psi.PgCreateOperatorStatement;
import com.intellij.sql.dialects.postgresql.psi.PgCreateRuleStatement;
import com.intellij.sql.dialects.postgresql.psi.PgCreateTableStatementImpl;
import com.intellij.sql.dialects.postgresql.psi.PgCreateTypeStatement;
import com.intellij.sql.dialects.postgresql.psi.PgDeleteStatementImpl;
import com.intellij.sql.dialects.postgresql.psi.PgUsingTableListClauseImpl;
import com.intellij.sql.dialects.postgresql.psi.PgWindowClauseImpl;
import com.intellij.sql.dialects.postgresql.psi.PgWithClauseImpl;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.impl.SqlAlterStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateFunctionStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateProcedureStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateRoleStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateSequenceStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateSynonymStatementImpl;
import com.intellij.sql.psi.impl.SqlLikeTableClauseImpl;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

public class PostgresqlElementFactory extends SqlElementFactory {
  static {
    // Reading PG_SQL_FILE forces PostgresqlElementTypes to initialize when this factory class
    // loads; the returned language itself is discarded.
    PostgresqlElementTypes.PG_SQL_FILE.getLanguage();
  }

  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  /**
   * Static initialization runs on first call to getStaticInfo, so the registry is built once and
   * shared by all factory instances.
   */
  private static class LazyData {
    private static final Info ourMap = new Info();

    static {
      // Defaults go in first; the registrations that follow name the same map, so they come after
      // and override only if registerImplementation replaces existing entries.
      getDefaultRegistrations(ourMap);

      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_TABLE_STATEMENT, PgCreateTableStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_PROCEDURE_STATEMENT, SqlCreateProcedureStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_FUNCTION_STATEMENT, SqlCreateFunctionStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_SYNONYM_STATEMENT, SqlCreateSynonymStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_ROLE_STATEMENT, SqlCreateRoleStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_SEQUENCE_STATEMENT, SqlCreateSequenceStatementImpl.class);
      registerImplementation(ourMap, PostgresqlElementTypes.PG_CREATE_RULE_STATEMENT, PgCreateRuleStatement.class);
      registerImplementation(ourMap, PostgresqlElementTypes.PG_CREATE_TYPE_STATEMENT, PgCreateTypeStatement.class);
      registerImplementation(ourMap, PostgresqlElementTypes.PG_CREATE_OPERATOR_STATEMENT, PgCreateOperatorStatement.class);

      // ALTER statements for sequences, functions, roles, schemas, types and operators all share
      // the generic SqlAlterStatementImpl.
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_SEQUENCE_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_FUNCTION_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_ROLE_STATEMENT, SqlAlterStatementImpl.class);

      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_ALTER_SCHEMA_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, PostgresqlElementTypes.PG_ALTER_TYPE_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, PostgresqlElementTypes.PG_ALTER_OPERATOR_STATEMENT, SqlAlterStatementImpl.class);

      // DELETE uses a PostgreSQL-specific class, which the USING table list registered below
      // belongs with.
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_DELETE_STATEMENT, PgDeleteStatementImpl.class);

      // These statements get only the plain statement class, with no type-specific behavior.
      registerImplementation(ourMap, PostgresqlElementTypes.PG_TRUNCATE_TABLE_STATEMENT, SqlStatementImpl.class);
      registerImplementation(ourMap, PostgresqlElementTypes.PG_COMMENT_STATEMENT, SqlStatementImpl.class);
      registerImplementation(ourMap, PostgresqlElementTypes.PG_LOCK_TABLE_STATEMENT, SqlStatementImpl.class);
      registerImplementation(ourMap, PostgresqlElementTypes.PG_RENAME_STATEMENT, SqlStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CALL_STATEMENT, SqlStatementImpl.class);


      // LIKE and INHERITS clauses in CREATE TABLE share one clause implementation.
      registerImplementation(ourMap, PostgresqlElementTypes.PG_LIKE_TABLE_CLAUSE, SqlLikeTableClauseImpl.class);
      registerImplementation(ourMap, PostgresqlElementTypes.PG_INHERITS_TABLE_CLAUSE, SqlLikeTableClauseImpl.class);

      registerImplementation(ourMap, PostgresqlElementTypes.PG_USING_TABLE_LIST_CLAUSE, PgUsingTableListClauseImpl.class);
      // Named query definitions use PgAsExpressionImpl, alongside the PostgreSQL WITH clause class
      // registered next.
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_NAMED_QUERY_DEFINITION, PgAsExpressionImpl.class);

      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_WITH_CLAUSE, PgWithClauseImpl.class);

      // WINDOW clauses are a PostgreSQL element type with their own implementation.
      registerImplementation(ourMap, PostgresqlElementTypes.PG_WINDOW_CLAUSE, PgWindowClauseImpl.class);
    }
  }

  /**
   * Delegates to the base lookup with the "PG_" prefix used by the element types in this dialect.
   */
  public static IElementType getCompositeType(String name) {
    return getCompositeType(name, "PG_");
  }
}
