/*
 * Maps SQL element types to PSI implementation classes and builds PSI elements reflectively,
 * either from parsed AST nodes or from stubs. getDefaultRegistrations fills an Info through
 * registerImplementation, which stores each class's public (ASTNode) constructor and, for stub
 * element types, a one-argument stub constructor. A subclass hands its filled Info back through
 * getStaticInfo, and both createCompositeElement overloads look up the node's or stub's type there
 * and invoke the stored constructor. getCompositeType and findBaseSqlType turn a type name into an
 * element type: first an existing registry entry, then a base SQL type chosen by prefix and suffix
 * rules, and only then SqlTokenRegistry.getCompositeType.
 */
package com.intellij.sql.psi.impl.parser;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCounterElementType;
import com.intellij.sql.psi.SqlDmlInstructionImpl;
import com.intellij.sql.psi.SqlOnTargetClauseImpl;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.fragments.SqlCodeFragmentImpl;
import com.intellij.sql.psi.impl.JdbcProcedureCallImpl;
import com.intellij.sql.psi.impl.SqlAlterDomainStatementImpl;
import com.intellij.sql.psi.impl.SqlAlterStatementImpl;
import com.intellij.sql.psi.impl.SqlAlterTableInstructionImpl;
import com.intellij.sql.psi.impl.SqlAlterTableStatementImpl;
import com.intellij.sql.psi.impl.SqlAlterTriggerStatementImpl;
import com.intellij.sql.psi.impl.SqlAsExpressionImpl;
import com.intellij.sql.psi.impl.SqlAuthorizationIdentifierImpl;
import com.intellij.sql.psi.impl.SqlBetweenExpressionImpl;
import com.intellij.sql.psi.impl.SqlBinaryExpressionImpl;
import com.intellij.sql.psi.impl.SqlBlockElementImpl;
import com.intellij.sql.psi.impl.SqlBlockStatementImpl;
import com.intellij.sql.psi.impl.SqlCaseExpressionImpl;
import com.intellij.sql.psi.impl.SqlClauseImpl;
import com.intellij.sql.psi.impl.SqlColumnAliasDefinitionImpl;
import com.intellij.sql.psi.impl.SqlColumnDefinitionImpl;
import com.intellij.sql.psi.impl.SqlColumnDefinitionInTypeImpl;
import com.intellij.sql.psi.impl.SqlCommaExpressionImpl;
import com.intellij.sql.psi.impl.SqlCompositeElement;
import com.intellij.sql.psi.impl.SqlConstraintDefinitionImpl;
import com.intellij.sql.psi.impl.SqlCorrespondingClauseImpl;
import com.intellij.sql.psi.impl.SqlCreateAssertionStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateCharacterSetStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateCollationStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateDomainStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateFunctionStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateIndexStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateProcedureStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateSchemaStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateTableStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateTablespaceStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateTranslationStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateTriggerStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateUserStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateViewStatementImpl;
import com.intellij.sql.psi.impl.SqlDeclareStatementImpl;
import com.intellij.sql.psi.impl.SqlDefinitionImpl;
import com.intellij.sql.psi.impl.SqlDeleteStatementImpl;
import com.intellij.sql.psi.impl.SqlDropStatementImpl;
import com.intellij.sql.psi.impl.SqlExceptExpressionImpl;
import com.intellij.sql.psi.impl.SqlExplainStatementImpl;
import com.intellij.sql.psi.impl.SqlExplicitTableExpressionImpl;
import com.intellij.sql.psi.impl.SqlExpressionImpl;
import com.intellij.sql.psi.impl.SqlExpressionListImpl;
import com.intellij.sql.psi.impl.SqlForeignKeyDefinitionImpl;
import com.intellij.sql.psi.impl.SqlFromClauseImpl;
import com.intellij.sql.psi.impl.SqlFunctionCallExpressionImpl;
import com.intellij.sql.psi.impl.SqlGrantStatementImpl;
import com.intellij.sql.psi.impl.SqlGroupByClauseImpl;
import com.intellij.sql.psi.impl.SqlHavingClauseImpl;
import com.intellij.sql.psi.impl.SqlIdentifierImpl;
import com.intellij.sql.psi.impl.SqlIfStatementImpl;
import com.intellij.sql.psi.impl.SqlIndexDefinitionImpl;
import com.intellij.sql.psi.impl.SqlInsertStatementImpl;
import com.intellij.sql.psi.impl.SqlIntersectExpressionImpl;
import com.intellij.sql.psi.impl.SqlIntervalLiteralExpressionImpl;
import com.intellij.sql.psi.impl.SqlIntoClauseImpl;
import com.intellij.sql.psi.impl.SqlJoinConditionClauseImpl;
import com.intellij.sql.psi.impl.SqlJoinExpressionImpl;
import com.intellij.sql.psi.impl.SqlLabelDefinitionImpl;
import com.intellij.sql.psi.impl.SqlLikeTableClauseImpl;
import com.intellij.sql.psi.impl.SqlLiteralExpressionImpl;
import com.intellij.sql.psi.impl.SqlNamedParameterValueExpression;
import com.intellij.sql.psi.impl.SqlOrderByClauseImpl;
import com.intellij.sql.psi.impl.SqlParameterDefinitionImpl;
import com.intellij.sql.psi.impl.SqlParameterImpl;
import com.intellij.sql.psi.impl.SqlParameterListImpl;
import com.intellij.sql.psi.impl.SqlParenthesizedExpressionImpl;
import com.intellij.sql.psi.impl.SqlPartitionDefinitionImpl;
import com.intellij.sql.psi.impl.SqlPrimaryKeyDefinitionImpl;
import com.intellij.sql.psi.impl.SqlQueryExpressionImpl;
import com.intellij.sql.psi.impl.SqlReferenceExpressionImpl;
import com.intellij.sql.psi.impl.SqlReferenceListImpl;
import com.intellij.sql.psi.impl.SqlRenameToClauseImpl;
import com.intellij.sql.psi.impl.SqlReturningClauseImpl;
import com.intellij.sql.psi.impl.SqlReturningExpressionImpl;
import com.intellij.sql.psi.impl.SqlReturnsClauseImpl;
import com.intellij.sql.psi.impl.SqlRevokeStatementImpl;
import com.intellij.sql.psi.impl.SqlSelectClauseImpl;
import com.intellij.sql.psi.impl.SqlSelectStatementImpl;
import com.intellij.sql.psi.impl.SqlSetClauseImpl;
import com.intellij.sql.psi.impl.SqlSetStatementImpl;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import com.intellij.sql.psi.impl.SqlStringLiteralConcatenationImpl;
import com.intellij.sql.psi.impl.SqlStringLiteralExpressionImpl;
import com.intellij.sql.psi.impl.SqlTableColumnsListImpl;
import com.intellij.sql.psi.impl.SqlTableExpressionImpl;
import com.intellij.sql.psi.impl.SqlTimeAndDateLiteralExpressionImpl;
import com.intellij.sql.psi.impl.SqlTypeElementImpl;
import com.intellij.sql.psi.impl.SqlUnaryExpressionImpl;
import com.intellij.sql.psi.impl.SqlUnionExpressionImpl;
import com.intellij.sql.psi.impl.SqlUniqueKeyDefinitionImpl;
import com.intellij.sql.psi.impl.SqlUpdatabilityClauseImpl;
import com.intellij.sql.psi.impl.SqlUpdateStatementImpl;
import com.intellij.sql.psi.impl.SqlUseDatabaseStatement;
import com.intellij.sql.psi.impl.SqlUsingClauseImpl;
import com.intellij.sql.psi.impl.SqlValuesExpressionImpl;
import com.intellij.sql.psi.impl.SqlVariableDefinitionImpl;
import com.intellij.sql.psi.impl.SqlWhenClauseImpl;
import com.intellij.sql.psi.impl.SqlWhereClauseImpl;
import com.intellij.sql.psi.impl.SqlWithClauseImpl;
import com.intellij.sql.util.SqlTokenRegistry;

import gnu.trove.THashMap;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Only usable through a subclass that overrides getStaticInfo, because every element creation goes
 * through that method.
 */
public class SqlElementFactory {

  /**
   * Each call to either createCompositeElement overload calls this, so the base class throws here
   * and cannot build any element itself.
   */
  protected Info getStaticInfo() {
    throw new UnsupportedOperationException();
  }

  /**
   * Returns nothing; it fills the given Info with the standard SQL mappings. Any registered class
   * lacking a public (ASTNode) constructor, or a stub type's class lacking a stub constructor,
   * fails here with an AssertionError rather than later during parsing. A second put for the same
   * type would replace the first, since map is a plain Map.
   */
  public static void getDefaultRegistrations(Info info) {
    registerImplementation(info, SqlCompositeElementTypes.JDBC_PROCEDURE_CALL, JdbcProcedureCallImpl.class);
    // Several literal kinds share one implementation class; only the element type on the node
    // tells them apart.
    registerImplementation(info, SqlCompositeElementTypes.SQL_BOOLEAN_LITERAL, SqlLiteralExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_NUMERIC_LITERAL, SqlLiteralExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_SPECIAL_LITERAL, SqlLiteralExpressionImpl.class);

    registerImplementation(info, SqlCompositeElementTypes.SQL_IDENTIFIER, SqlIdentifierImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_UPDATABILITY_CLAUSE, SqlUpdatabilityClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_LIKE_TABLE_CLAUSE, SqlLikeTableClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_ORDER_BY_CLAUSE, SqlOrderByClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_SET_CLAUSE, SqlSetClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_INTO_CLAUSE, SqlIntoClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CORRESPONDING_CLAUSE, SqlCorrespondingClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_TABLE_EXPRESSION, SqlTableExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_UNION_EXPRESSION, SqlUnionExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_EXCEPT_EXPRESSION, SqlExceptExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_INTERSECT_EXPRESSION, SqlIntersectExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_JOIN_EXPRESSION, SqlJoinExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_PARENTHESIZED_EXPRESSION, SqlParenthesizedExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_EXPLICIT_TABLE_EXPRESSION, SqlExplicitTableExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_VALUES_EXPRESSION, SqlValuesExpressionImpl.class);

    registerImplementation(info, SqlCompositeElementTypes.SQL_AS_EXPRESSION, SqlAsExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CASE_EXPRESSION, SqlCaseExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_WHEN_CLAUSE, SqlWhenClauseImpl.class);
    // ELSE has no dedicated class and uses the generic clause implementation, unlike WHEN just
    // above.
    registerImplementation(info, SqlCompositeElementTypes.SQL_ELSE_CLAUSE, SqlClauseImpl.class);

    registerImplementation(info, SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE, SqlParameterImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_REFERENCE_LIST, SqlReferenceListImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_COMMA_EXPRESSION, SqlCommaExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_EXPRESSION_LIST, SqlExpressionListImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_TABLE_COLUMNS_LIST, SqlTableColumnsListImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_QUERY_EXPRESSION, SqlQueryExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_SELECT_CLAUSE, SqlSelectClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_FROM_CLAUSE, SqlFromClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_WHERE_CLAUSE, SqlWhereClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_HAVING_CLAUSE, SqlHavingClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_GROUP_BY_CLAUSE, SqlGroupByClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_WITH_CLAUSE, SqlWithClauseImpl.class);

    registerImplementation(info, SqlCompositeElementTypes.SQL_TYPE_ELEMENT, SqlTypeElementImpl.class);

    registerImplementation(info, SqlCompositeElementTypes.SQL_BINARY_EXPRESSION, SqlBinaryExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_UNARY_EXPRESSION, SqlUnaryExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_BETWEEN_EXPRESSION, SqlBetweenExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_FUNCTION_CALL, SqlFunctionCallExpressionImpl.class);

    // Time, date and timestamp literals share one class, as do boolean, numeric, special and array
    // literals with SqlLiteralExpressionImpl.
    registerImplementation(info, SqlCompositeElementTypes.SQL_TIME_LITERAL, SqlTimeAndDateLiteralExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_DATE_LITERAL, SqlTimeAndDateLiteralExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_TIMESTAMP_LITERAL, SqlTimeAndDateLiteralExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_STRING_LITERAL, SqlStringLiteralExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_STRING_LITERAL_CONCATENATION, SqlStringLiteralConcatenationImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_INTERVAL_LITERAL, SqlIntervalLiteralExpressionImpl.class);

    registerImplementation(info, SqlCompositeElementTypes.SQL_ARRAY_LITERAL, SqlLiteralExpressionImpl.class);

    registerImplementation(info, SqlCompositeElementTypes.SQL_SELECT_STATEMENT, SqlSelectStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_INSERT_STATEMENT, SqlInsertStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_DELETE_STATEMENT, SqlDeleteStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_UPDATE_STATEMENT, SqlUpdateStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_SET_STATEMENT, SqlSetStatementImpl.class);

    registerImplementation(info, SqlCompositeElementTypes.SQL_CREATE_SCHEMA_STATEMENT, SqlCreateSchemaStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CREATE_TABLE_STATEMENT, SqlCreateTableStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CREATE_VIEW_STATEMENT, SqlCreateViewStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CREATE_CHARACTER_SET_STATEMENT, SqlCreateCharacterSetStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CREATE_DOMAIN_STATEMENT, SqlCreateDomainStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CREATE_COLLATION_STATEMENT, SqlCreateCollationStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CREATE_TRANSLATION_STATEMENT, SqlCreateTranslationStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CREATE_ASSERTION_STATEMENT, SqlCreateAssertionStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_DML_INSTRUCTION, SqlDmlInstructionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_RETURNING_CLAUSE, SqlReturningClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_ON_TARGET_CLAUSE, SqlOnTargetClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_RENAME_TO_CLAUSE, SqlRenameToClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_RETURNING_EXPRESSION, SqlReturningExpressionImpl.class);
    // The generic types registered from here down to SQL_GENERIC_ELEMENT include the fallbacks
    // that findBaseSqlType returns (create, drop, statement, clause, definition, settings clause).
    // A type resolved to one of them still needs an entry here, or createCompositeElement rejects
    // it as unknown.
    registerImplementation(info, SqlCompositeElementTypes.SQL_GENERIC_DROP_STATEMENT, SqlDropStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CREATE_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_STATEMENT, SqlStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CLAUSE, SqlClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_EXPRESSION, SqlExpressionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_GENERIC_DEFINITION, SqlDefinitionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_GENERIC_SETTINGS_CLAUSE, SqlClauseImpl.class);
    // The generic element maps to the plain SqlCompositeElement class, as the table partitions
    // clause does below.
    registerImplementation(info, SqlCompositeElementTypes.SQL_GENERIC_ELEMENT, SqlCompositeElement.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_STATEMENT_BLOCK, SqlBlockElementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_BLOCK_STATEMENT, SqlBlockStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_COLUMN_DEFINITION, SqlColumnDefinitionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_COLUMN_DEFINITION_IN_TYPE, SqlColumnDefinitionInTypeImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_COLUMN_ALIAS_DEFINITION, SqlColumnAliasDefinitionImpl.class);

    // Check, not-null, nullable, default and collate constraints share
    // SqlConstraintDefinitionImpl, while unique, foreign and primary keys get their own classes.
    // The COLUMN_ rule in findBaseSqlType looks up SQL_ names of this kind.
    registerImplementation(info, SqlCompositeElementTypes.SQL_CHECK_CONSTRAINT_DEFINITION, SqlConstraintDefinitionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_UNIQUE_KEY_DEFINITION, SqlUniqueKeyDefinitionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CONSTRAINT_DEFINITION, SqlConstraintDefinitionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_NOT_NULL_CONSTRAINT_DEFINITION, SqlConstraintDefinitionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_NULLABLE_CONSTRAINT_DEFINITION, SqlConstraintDefinitionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_FOREIGN_KEY_DEFINITION, SqlForeignKeyDefinitionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_PRIMARY_KEY_DEFINITION, SqlPrimaryKeyDefinitionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_DEFAULT_CONSTRAINT_DEFINITION, SqlConstraintDefinitionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_COLLATE_CONSTRAINT_DEFINITION, SqlConstraintDefinitionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_DEFAULT_CLAUSE, SqlClauseImpl.class);

    registerImplementation(info, SqlCompositeElementTypes.SQL_ALTER_DOMAIN_STATEMENT, SqlAlterDomainStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_ALTER_TABLE_STATEMENT, SqlAlterTableStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_GRANT_STATEMENT, SqlGrantStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_REVOKE_STATEMENT, SqlRevokeStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_ALTER_TABLE_INSTRUCTION, SqlAlterTableInstructionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_JOIN_CONDITION_CLAUSE, SqlJoinConditionClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_USING_CLAUSE, SqlUsingClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_AUTHORIZATION_IDENTIFIER, SqlAuthorizationIdentifierImpl.class);

    registerImplementation(info, SqlCompositeElementTypes.SQL_ALTER_TRIGGER_STATEMENT, SqlAlterTriggerStatementImpl.class);
    // ALTER INDEX, ALTER VIEW and ALTER SEQUENCE share the generic alter statement class; domain,
    // table and trigger have their own.
    registerImplementation(info, SqlCompositeElementTypes.SQL_ALTER_INDEX_STATEMENT, SqlAlterStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_ALTER_VIEW_STATEMENT, SqlAlterStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_ALTER_SEQUENCE_STATEMENT, SqlAlterStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_PARAMETER_LIST, SqlParameterListImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_PARAMETER_DEFINITION, SqlParameterDefinitionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_NAMED_PARAMETER_VALUE, SqlNamedParameterValueExpression.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_TABLE_PARTITIONS_CLAUSE, SqlCompositeElement.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_PARTITION_DEFINITION, SqlPartitionDefinitionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_INDEX_DEFINITION, SqlIndexDefinitionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CREATE_INDEX_STATEMENT, SqlCreateIndexStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CREATE_PROCEDURE_STATEMENT, SqlCreateProcedureStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CREATE_FUNCTION_STATEMENT, SqlCreateFunctionStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CREATE_TRIGGER_STATEMENT, SqlCreateTriggerStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CREATE_TABLESPACE_STATEMENT, SqlCreateTablespaceStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_CREATE_USER_STATEMENT, SqlCreateUserStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_RETURNS_CLAUSE, SqlReturnsClauseImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_DECLARE_STATEMENT, SqlDeclareStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_VARIABLE_DEFINITION, SqlVariableDefinitionImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_LABEL_DEFINITION, SqlLabelDefinitionImpl.class);

    registerImplementation(info, SqlCompositeElementTypes.SQL_IF_STATEMENT, SqlIfStatementImpl.class);
    // CASE statements use the plain statement class, and LOOP statements reuse the block statement
    // class.
    registerImplementation(info, SqlCompositeElementTypes.SQL_CASE_STATEMENT, SqlStatementImpl.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_LOOP_STATEMENT, SqlBlockStatementImpl.class);
    // USE SCHEMA and USE CATALOG map to the same class.
    registerImplementation(info, SqlCompositeElementTypes.SQL_USE_SCHEMA_STATEMENT, SqlUseDatabaseStatement.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_USE_CATALOG_STATEMENT, SqlUseDatabaseStatement.class);
    registerImplementation(info, SqlCompositeElementTypes.SQL_EXPLAIN_STATEMENT, SqlExplainStatementImpl.class);

    // Every counter type gets the same nested Element class; getTypes() is called on each pass,
    // and an empty array registers nothing.
    for (int i = 0; i < SqlCounterElementType.getTypes().length; i++) {
      registerImplementation(info, SqlCounterElementType.getTypes()[i], SqlCounterElementType.Element.class);
    }
  }

  /**
   * Precondition: implClass must have a public constructor taking exactly an ASTNode, since
   * getConstructor finds only public ones. That constructor is stored before the stub check, so
   * the map entry already exists when a missing stub constructor is reported.
   */
  public static void registerImplementation(Info info, IElementType type, Class<? extends PsiElement> implClass) {
    try {
      info.map.put(type, implClass.getConstructor(ASTNode.class));
      // Only stub element types need the second constructor; for other types nothing goes into
      // stubConstructors, and the stub overload of createCompositeElement will reject them.
      if (type instanceof IStubElementType) {
        boolean found = false;
        // getConstructors returns only public constructors, and the first one taking a single
        // StubElement (or subtype) argument wins. For a class with constructors (ASTNode) and
        // (SomeStub), where SomeStub implements StubElement, the second is chosen.
        for (Constructor constructor : implClass.getConstructors()) {
          Class[] params = constructor.getParameterTypes();
          if (params.length == 1 && StubElement.class.isAssignableFrom(params[0])) {
            info.stubConstructors.put(type, constructor);
            found = true;
            break;
          }
        }
        // A stub type whose class has no such constructor cannot be built from a stub, so
        // registration fails at once.
        if (!found) {
          throw new AssertionError("Stub constructor not found in " + implClass.getName());
        }
      }
    }
    catch (NoSuchMethodException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Returns a new PSI element for the node, chosen by the node's element type in the subclass's
   * Info.map. A registered entry takes precedence over the reference fallback below, and any other
   * unknown type fails with an AssertionError naming the concrete factory class.
   */
  public PsiElement createCompositeElement(ASTNode node) {
    IElementType type = node.getElementType();

    // Fragment element types wrap another type; the lookup uses the type returned by
    // getElementType, so a fragment node gets the same class as the type it wraps. The node itself
    // is still passed unchanged to the constructor.
    if (type instanceof SqlCodeFragmentImpl.FragmentElementType) {
      type = ((SqlCodeFragmentImpl.FragmentElementType)type).getElementType();
    }

    // getStaticInfo is called on every creation, so the subclass decides which table applies.
    Constructor constructor = getStaticInfo().map.get(type);
    if (constructor == null) {
      // Reference element types need no registration: any one without an entry becomes a
      // SqlReferenceExpressionImpl.
      if (type instanceof SqlReferenceElementType) return new SqlReferenceExpressionImpl(node);
      throw new AssertionError(getClass().getSimpleName() + ": unknown node type: " + type);
    }

    try {
      // The stored constructor was taken with an ASTNode parameter, so the node is its only
      // argument; the cast holds because registerImplementation only accepts PsiElement
      // subclasses.
      return (PsiElement)constructor.newInstance(node);
    }
    catch (InvocationTargetException e) {
      // Exceptions thrown by the constructor arrive wrapped. Unchecked ones and Errors are
      // rethrown unchanged so callers see the original failure, and only checked ones are wrapped
      // in an AssertionError.
      Throwable target = e.getTargetException();
      if (target instanceof RuntimeException) throw (RuntimeException)target;
      if (target instanceof Error) throw (Error)target;
      throw new AssertionError(target);
    }
    catch (InstantiationException e) {
      throw new AssertionError(e);
    }
    catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Builds the element for a stub from stubConstructors, which holds only IStubElementType
   * registrations. Unlike the AST overload, there is no fragment unwrapping and no reference
   * fallback, and an unknown stub type always throws.
   */
  public <T extends PsiElement> T createCompositeElement(StubElement<T> stub) {
    IStubElementType type = stub.getStubType();

    Constructor constructor = getStaticInfo().stubConstructors.get(type);
    if (constructor == null) {
      throw new AssertionError(getClass().getSimpleName() + ": unknown stub type: " + type);
    }

    try {
      //noinspection unchecked
      return (T)constructor.newInstance(stub);
    }
    catch (Exception e) {
      // Every exception, including one thrown inside the constructor, comes back wrapped in an
      // AssertionError, whereas the AST overload rethrows the constructor's unchecked exceptions
      // unchanged.
      throw new AssertionError(e);
    }
  }

  /**
   * Resolves a name in three steps: an exact registry entry for the full name, then a base type
   * found from the name with its first converterPrefix.length() characters removed, then
   * SqlTokenRegistry.getCompositeType(name). Example with prefix "MY_": "MY_CREATE_FOO_STATEMENT",
   * if not registered, goes to findBaseSqlType("CREATE_FOO_STATEMENT") and ends at
   * SQL_CREATE_STATEMENT.
   */
  @NotNull
  protected static IElementType getCompositeType(String name, String converterPrefix) {
    IElementType existing = SqlTokenRegistry.findCompositeType(name);
    if (existing != null) return existing;

    // substring only cuts by length and does not check that name starts with converterPrefix; a
    // name shorter than the prefix throws StringIndexOutOfBoundsException.
    IElementType base = findBaseSqlType(name.substring(converterPrefix.length()));
    if (base != null) return base;

    // Reached only when findBaseSqlType returns null, that is, when no rule matched the stripped
    // name.
    return SqlTokenRegistry.getCompositeType(name);
  }

  /**
   * Rules are tried in order and the first match wins, so a more specific suffix must be tested
   * before a general one it also ends with. Returns null when nothing matches.
   */
  @Nullable
  protected static IElementType findBaseSqlType(String name) {
    // An exact SQL_-prefixed registry entry beats every suffix rule below.
    IElementType existing = SqlTokenRegistry.findCompositeType("SQL_" + name);
    if (existing != null) return existing;

    // Any statement name falls back to SQL_STATEMENT when no prefix below matches;
    // "SHOW_FOO_STATEMENT" gives SQL_STATEMENT, and "DROP_INDEX_STATEMENT" gives
    // SQL_GENERIC_DROP_STATEMENT.
    if (name.endsWith("_STATEMENT")) {
      if (name.startsWith("CREATE_")) return SqlCompositeElementTypes.SQL_CREATE_STATEMENT;
      if (name.startsWith("DECLARE_VARIABLE_")) return SqlCompositeElementTypes.SQL_DECLARE_STATEMENT;
      // Both DECLARE_VARIABLE_ and other DECLARE_ statement names resolve to the declare statement
      // type.
      if (name.startsWith("DECLARE_")) return SqlCompositeElementTypes.SQL_DECLARE_STATEMENT;
      if (name.startsWith("DROP_")) return SqlCompositeElementTypes.SQL_GENERIC_DROP_STATEMENT;
      return SqlCompositeElementTypes.SQL_STATEMENT;
    }

    // This test must come before the _CLAUSE rule, because "X_FROM_CLAUSE" also ends with _CLAUSE
    // and would otherwise become a generic clause.
    if (name.endsWith("_FROM_CLAUSE")) return SqlCompositeElementTypes.SQL_FROM_CLAUSE;
    if (name.endsWith("_CLAUSE")) {
      // Clauses of an ALTER, e.g. "ALTER_ADD_CLAUSE", become alter table instructions; every other
      // clause is a generic clause.
      if (name.startsWith("ALTER_")) return SqlCompositeElementTypes.SQL_ALTER_TABLE_INSTRUCTION;
      return SqlCompositeElementTypes.SQL_CLAUSE;
    }
    // Names ending in _OPTION become the generic settings clause.
    if (name.endsWith("_OPTION")) return SqlCompositeElementTypes.SQL_GENERIC_SETTINGS_CLAUSE;

    // Alias definitions must be caught before the _DEFINITION rule, and map to the AS expression
    // type rather than to a definition.
    if (name.endsWith("_ALIAS_DEFINITION")) return SqlCompositeElementTypes.SQL_AS_EXPRESSION;
    if (name.endsWith("_DEFINITION")) {
      // For "COLUMN_PRIMARY_KEY_DEFINITION" this strips "COLUMN_" and looks up
      // "SQL_PRIMARY_KEY_DEFINITION"; if the lookup finds nothing, the constraint and generic
      // rules below still apply.
      if (name.startsWith("COLUMN_") && (name.contains("KEY") || name.contains("CONSTRAINT"))) {
        IElementType t = SqlTokenRegistry.findCompositeType("SQL_" + name.substring("COLUMN_".length()));
        if (t != null) return t;
      }
      // For example "COLUMN_CHECK_CONSTRAINT_DEFINITION" reaches this line when its stripped
      // lookup fails, and resolves to SQL_CONSTRAINT_DEFINITION.
      if (name.endsWith("_CONSTRAINT_DEFINITION")) return SqlCompositeElementTypes.SQL_CONSTRAINT_DEFINITION;
      return SqlCompositeElementTypes.SQL_GENERIC_DEFINITION;
    }

    // No underscore is required here, so "PARENTHESIZED_VALUES_EXPRESSION" and
    // "PARENTHESIZEDEXPRESSION" both match.
    if (name.startsWith("PARENTHESIZED") && name.endsWith("EXPRESSION")) {
      return SqlCompositeElementTypes.SQL_PARENTHESIZED_EXPRESSION;
    }
    // Names ending in _QUERY_EXPRESSION resolve to the query expression type.
    if (name.endsWith("_QUERY_EXPRESSION")) {
      return SqlCompositeElementTypes.SQL_QUERY_EXPRESSION;
    }

    // Null tells getCompositeType to fall through to its last step.
    return null;
  }

  /**
   * Per-factory registration tables. map holds ASTNode constructors for every registered type.
   * stubConstructors holds stub constructors and is filled only for types that are IStubElementType.
   */
  public static class Info {
    /**
     * The values are raw Constructor objects, so callers cast what newInstance returns; keys are
     * the element types exactly as registered.
     */
    final Map<IElementType, Constructor> map = new THashMap<IElementType, Constructor>();
    /**
     * Read only by the stub overload of createCompositeElement, keyed by the same type objects as
     * map.
     */
    final Map<IElementType, Constructor> stubConstructors = new THashMap<IElementType, Constructor>();
  }
}
