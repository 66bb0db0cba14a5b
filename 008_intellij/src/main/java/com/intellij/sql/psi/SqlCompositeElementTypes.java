/*
 * Defines the fixed set of composite syntax-tree element types for the SQL language, one constant
 * per kind of tree node. Except for the file type, which is built directly, each constant comes
 * from SqlTokenRegistry.getCompositeType, called with a string name and, for some kinds, a
 * factory. Reference kinds pass SqlReferenceElementType.factory a database object kind from
 * SqlDbElementType plus a boolean flag. Alter and use-statement kinds get a factory that wraps a
 * reference constant declared earlier in this interface, so the textual order of the constants
 * matters. Stub-backed kinds get the FACTORY of a class from the stubs package.
 */
package com.intellij.sql.psi;

import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.stubs.SqlAlterStatementStubElementType;
import com.intellij.sql.psi.stubs.SqlAlterTableInstructionStubElementType;
import com.intellij.sql.psi.stubs.SqlColumnAliasDefinitionElementType;
import com.intellij.sql.psi.stubs.SqlColumnDefinitionElementType;
import com.intellij.sql.psi.stubs.SqlCreateTableElementType;
import com.intellij.sql.psi.stubs.SqlCreateViewElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.psi.stubs.SqlForeignKeyElementType;
import com.intellij.sql.psi.stubs.SqlGenericDefinitionStubElementType;
import com.intellij.sql.psi.stubs.SqlSynonymDefinitionElementType;
import com.intellij.sql.psi.stubs.SqlTableKeyElementType;
import com.intellij.sql.psi.stubs.SqlUseDatabaseStatementElementType;
import com.intellij.sql.util.SqlTokenRegistry;

import static com.intellij.sql.psi.SqlDbElementType.*;

/**
 * All fields here are implicitly public static final and are set once, in the order written, when
 * the interface is first initialized; code that implements the interface or imports its members
 * refers to them without qualification.
 */
public interface SqlCompositeElementTypes {
  /**
   * This is the only constant created with new rather than through SqlTokenRegistry, and it binds
   * the file-level element type to SqlLanguage.INSTANCE.
   */
  IFileElementType SQL_FILE = new SqlFileElementType("SQL_FILE", SqlLanguage.INSTANCE);

  /**
   * Every reference constant from here to SQL_SAVEPOINT_REFERENCE pairs a kind constant,
   * statically imported from SqlDbElementType, with a boolean for SqlReferenceElementType.factory;
   * this one passes the kind PARAMETER with false.
   */
  SqlReferenceElementType SQL_PARAMETER_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_PARAMETER_REFERENCE", SqlReferenceElementType.factory(PARAMETER, false));
  /**
   * SQL_REFERENCE and SQL_SHORT_REFERENCE both use the kind ANY and differ only in the boolean
   * (true here, false on the next line) and in the registered name, so that name is what separates
   * the two types.
   */
  SqlReferenceElementType SQL_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_REFERENCE", SqlReferenceElementType.factory(ANY, true));
  SqlReferenceElementType SQL_SHORT_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_SHORT_REFERENCE", SqlReferenceElementType.factory(ANY, false));
  /**
   * Catalog, schema and table references all pass true. SQL_USE_CATALOG_STATEMENT,
   * SQL_USE_SCHEMA_STATEMENT and SQL_ALTER_TABLE_STATEMENT below wrap these constants, so they
   * must stay declared above those lines.
   */
  SqlReferenceElementType SQL_CATALOG_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_CATALOG_REFERENCE", SqlReferenceElementType.factory(CATALOG, true));
  SqlReferenceElementType SQL_SCHEMA_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_SCHEMA_REFERENCE", SqlReferenceElementType.factory(SCHEMA, true));
  SqlReferenceElementType SQL_TABLE_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_TABLE_REFERENCE", SqlReferenceElementType.factory(TABLE, true));
  SqlReferenceElementType SQL_CONSTRAINT_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_CONSTRAINT_REFERENCE", SqlReferenceElementType.factory(CONSTRAINT, true));
  /**
   * The column kind appears twice: this constant passes true, and SQL_COLUMN_SHORT_REFERENCE on
   * the next line passes false for the same COLUMN kind.
   */
  SqlReferenceElementType SQL_COLUMN_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_COLUMN_REFERENCE", SqlReferenceElementType.factory(COLUMN, true));
  SqlReferenceElementType SQL_COLUMN_SHORT_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_COLUMN_SHORT_REFERENCE", SqlReferenceElementType.factory(COLUMN, false));
  SqlReferenceElementType SQL_CHARSET_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_CHARSET_REFERENCE", SqlReferenceElementType.factory(CHARSET, true));
  SqlReferenceElementType SQL_COLLATION_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_COLLATION_REFERENCE", SqlReferenceElementType.factory(COLLATION, true));
  SqlReferenceElementType SQL_TRANSLATION_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_TRANSLATION_REFERENCE", SqlReferenceElementType.factory(TRANSLATION, true));
  SqlReferenceElementType SQL_ASSERTION_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_ASSERTION_REFERENCE", SqlReferenceElementType.factory(ASSERTION, true));
  /**
   * SQL_ALTER_DOMAIN_STATEMENT is built from this constant, so it has to be initialized before
   * that line is reached.
   */
  SqlReferenceElementType SQL_DOMAIN_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_DOMAIN_REFERENCE", SqlReferenceElementType.factory(DOMAIN, true));
  SqlReferenceElementType SQL_PARTITION_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_PARTITION_REFERENCE", SqlReferenceElementType.factory(PARTITION, true));
  SqlReferenceElementType SQL_TABLESPACE_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_TABLESPACE_REFERENCE", SqlReferenceElementType.factory(TABLESPACE, true));
  SqlReferenceElementType SQL_USER_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_USER_REFERENCE", SqlReferenceElementType.factory(USER, true));
  /**
   * The index and trigger references are wrapped by SQL_ALTER_INDEX_STATEMENT and
   * SQL_ALTER_TRIGGER_STATEMENT further down.
   */
  SqlReferenceElementType SQL_INDEX_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_INDEX_REFERENCE", SqlReferenceElementType.factory(INDEX, true));
  SqlReferenceElementType SQL_TRIGGER_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_TRIGGER_REFERENCE", SqlReferenceElementType.factory(TRIGGER, true));
  SqlReferenceElementType SQL_SYNONYM_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_SYNONYM_REFERENCE", SqlReferenceElementType.factory(SYNONYM, true));
  /**
   * ANY_CALLABLE is a kind of its own, separate from the PROCEDURE and FUNCTION kinds used on the
   * next two lines; only SQL_FUNCTION_REFERENCE is reused, by SQL_ALTER_FUNCTION_STATEMENT.
   */
  SqlReferenceElementType SQL_ANY_CALLABLE_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_ANY_CALLABLE_REFERENCE", SqlReferenceElementType.factory(ANY_CALLABLE, true));
  SqlReferenceElementType SQL_PROCEDURE_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_PROCEDURE_REFERENCE", SqlReferenceElementType.factory(PROCEDURE, true));
  SqlReferenceElementType SQL_FUNCTION_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_FUNCTION_REFERENCE", SqlReferenceElementType.factory(FUNCTION, true));
  /**
   * The role reference passes false, as do the parameter, short, column-short, label, cursor and
   * savepoint references; the other reference constants pass true. It is also wrapped by
   * SQL_ALTER_ROLE_STATEMENT.
   */
  SqlReferenceElementType SQL_ROLE_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_ROLE_REFERENCE", SqlReferenceElementType.factory(ROLE, false));
  /**
   * The kind passed here is GENERIC_AT_LINK, although the constant and its registered name say
   * GENERIC_AT_REFERENCE.
   */
  SqlReferenceElementType SQL_GENERIC_AT_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_GENERIC_AT_REFERENCE", SqlReferenceElementType.factory(GENERIC_AT_LINK, true));
  /**
   * SQL_ALTER_SEQUENCE_STATEMENT wraps this sequence reference.
   */
  SqlReferenceElementType SQL_SEQUENCE_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_SEQUENCE_REFERENCE", SqlReferenceElementType.factory(SEQUENCE, true));
  SqlReferenceElementType SQL_TYPE_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_TYPE_REFERENCE", SqlReferenceElementType.factory(TYPE, true));
  SqlReferenceElementType SQL_OPERATOR_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_OPERATOR_REFERENCE", SqlReferenceElementType.factory(OPERATOR, true));
  SqlReferenceElementType SQL_LABEL_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_LABEL_REFERENCE", SqlReferenceElementType.factory(LABEL, false));
  SqlReferenceElementType SQL_VARIABLE_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_VARIABLE_REFERENCE", SqlReferenceElementType.factory(VARIABLE, true));
  SqlReferenceElementType SQL_CURSOR_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_CURSOR_REFERENCE", SqlReferenceElementType.factory(CURSOR, false));
  SqlReferenceElementType SQL_SAVEPOINT_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_SAVEPOINT_REFERENCE", SqlReferenceElementType.factory(SAVEPOINT, false));

  /**
   * From here on, a constant built from a name alone is typed as plain SqlCompositeElementType.
   * Constants that pass a factory are declared with the more specific type that goes with that
   * factory.
   */
  SqlCompositeElementType JDBC_PROCEDURE_CALL = SqlTokenRegistry.getCompositeType("JDBC_PROCEDURE_CALL");
  SqlCompositeElementType SQL_CALL_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CALL_STATEMENT");
  SqlCompositeElementType SQL_GENERIC_SETTINGS_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_GENERIC_SETTINGS_CLAUSE");
  /**
   * The generic element, definition, block, clause, statement and expression kinds are
   * general-purpose node types that carry only a name.
   */
  SqlCompositeElementType SQL_GENERIC_ELEMENT = SqlTokenRegistry.getCompositeType("SQL_GENERIC_ELEMENT");
  SqlCompositeElementType SQL_GENERIC_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_GENERIC_DEFINITION");
  SqlCompositeElementType SQL_STATEMENT_BLOCK = SqlTokenRegistry.getCompositeType("SQL_STATEMENT_BLOCK");
  SqlCompositeElementType SQL_BLOCK_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_BLOCK_STATEMENT");
  SqlCompositeElementType SQL_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_CLAUSE");
  SqlCompositeElementType SQL_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_STATEMENT");
  SqlCompositeElementType SQL_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_EXPRESSION");
  /**
   * This is the only constant that uses SqlGenericDefinitionStubElementType.FACTORY, unlike the
   * specific create statements that follow, which use their own stub factories.
   */
  SqlGenericDefinitionStubElementType SQL_CREATE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_STATEMENT", SqlGenericDefinitionStubElementType.FACTORY);
  SqlCompositeElementType SQL_GENERIC_DROP_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_GENERIC_DROP_STATEMENT");
  SqlCompositeElementType SQL_PARTITION_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_PARTITION_DEFINITION");
  /**
   * SqlTableKeyElementType.FACTORY is shared by this constant, SQL_CREATE_INDEX_STATEMENT,
   * SQL_UNIQUE_KEY_DEFINITION and SQL_PRIMARY_KEY_DEFINITION. Only the type argument
   * (SqlTableKeyDefinition here) and the registered name tell them apart.
   */
  SqlTableKeyElementType<SqlTableKeyDefinition> SQL_INDEX_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_INDEX_DEFINITION", SqlTableKeyElementType.FACTORY);

  /**
   * Same table-key factory as SQL_INDEX_DEFINITION, but typed over SqlCreateIndexStatement rather
   * than SqlTableKeyDefinition.
   */
  SqlTableKeyElementType<SqlCreateIndexStatement> SQL_CREATE_INDEX_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_INDEX_STATEMENT", SqlTableKeyElementType.FACTORY);
  /**
   * SqlDefinitionStubElementType.FACTORY is reused by many create and definition kinds here and by
   * the schema, domain, character set, collation, translation, assertion and sequence statements
   * further down. Each instance differs only by its registered name.
   */
  SqlDefinitionStubElementType SQL_CREATE_PROCEDURE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_PROCEDURE_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType SQL_PROCEDURE_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_PROCEDURE_DEFINITION", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType SQL_FUNCTION_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_FUNCTION_DEFINITION", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType SQL_CREATE_FUNCTION_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_FUNCTION_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType SQL_CREATE_TRIGGER_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_TRIGGER_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType SQL_CREATE_TABLESPACE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_TABLESPACE_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType SQL_CREATE_USER_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_USER_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  /**
   * SqlSynonymDefinitionElementType.FACTORY is typed here over SqlSynonymDefinition and reused for
   * SQL_RENAME_TO_CLAUSE over SqlRenameToClause.
   */
  SqlSynonymDefinitionElementType<SqlSynonymDefinition> SQL_CREATE_SYNONYM_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_SYNONYM_STATEMENT", SqlSynonymDefinitionElementType.FACTORY);
  SqlDefinitionStubElementType SQL_CREATE_ROLE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_ROLE_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  /**
   * Partitions, returns-clause, named-parameter and identifier kinds carry only a name and no stub
   * factory.
   */
  SqlCompositeElementType SQL_TABLE_PARTITIONS_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_TABLE_PARTITIONS_CLAUSE");
  SqlCompositeElementType SQL_RETURNS_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_RETURNS_CLAUSE");
  SqlCompositeElementType SQL_NAMED_PARAMETER = SqlTokenRegistry.getCompositeType("SQL_NAMED_PARAMETER");
  SqlCompositeElementType SQL_IDENTIFIER = SqlTokenRegistry.getCompositeType("SQL_IDENTIFIER");
  /**
   * SQL_COLUMN_DEFINITION and SQL_COLUMN_DEFINITION_IN_TYPE share one factory and one declared
   * type, so their registered names are the only difference.
   */
  SqlColumnDefinitionElementType SQL_COLUMN_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_COLUMN_DEFINITION", SqlColumnDefinitionElementType.FACTORY);
  SqlColumnDefinitionElementType SQL_COLUMN_DEFINITION_IN_TYPE = SqlTokenRegistry.getCompositeType("SQL_COLUMN_DEFINITION_IN_TYPE", SqlColumnDefinitionElementType.FACTORY);
  /**
   * Column alias definitions have their own stub factory, separate from the column definition
   * factory.
   */
  SqlColumnAliasDefinitionElementType SQL_COLUMN_ALIAS_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_COLUMN_ALIAS_DEFINITION", SqlColumnAliasDefinitionElementType.FACTORY);
  SqlCompositeElementType SQL_DEFAULT_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_DEFAULT_CLAUSE");
  /**
   * The generic, not-null, nullable, check, default and collate constraint kinds are plain
   * name-only types. The key constraints below them use stub factories instead.
   */
  SqlCompositeElementType SQL_CONSTRAINT_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_CONSTRAINT_DEFINITION");
  SqlCompositeElementType SQL_NOT_NULL_CONSTRAINT_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_NOT_NULL_CONSTRAINT_DEFINITION");
  SqlCompositeElementType SQL_NULLABLE_CONSTRAINT_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_NULLABLE_CONSTRAINT_DEFINITION");
  SqlCompositeElementType SQL_CHECK_CONSTRAINT_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_CHECK_CONSTRAINT_DEFINITION");
  SqlCompositeElementType SQL_DEFAULT_CONSTRAINT_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_DEFAULT_CONSTRAINT_DEFINITION");
  SqlCompositeElementType SQL_COLLATE_CONSTRAINT_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_COLLATE_CONSTRAINT_DEFINITION");
  /**
   * The field is named SQL_UNIQUE_KEY_DEFINITION but is registered under
   * "SQL_UNIQUE_CONSTRAINT_DEFINITION", so any lookup by string must use the registered text.
   */
  SqlTableKeyElementType<SqlTableKeyDefinition> SQL_UNIQUE_KEY_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_UNIQUE_CONSTRAINT_DEFINITION", SqlTableKeyElementType.FACTORY);
  SqlTableKeyElementType<SqlTableKeyDefinition> SQL_PRIMARY_KEY_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_PRIMARY_KEY_DEFINITION", SqlTableKeyElementType.FACTORY);
  /**
   * Foreign keys use their own SqlForeignKeyElementType factory instead of the table-key factory
   * that unique and primary keys share.
   */
  SqlForeignKeyElementType SQL_FOREIGN_KEY_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_FOREIGN_KEY_DEFINITION", SqlForeignKeyElementType.FACTORY);

  /**
   * The type element and the expression shapes (binary, unary, between, query, function call) are
   * name-only node kinds.
   */
  SqlCompositeElementType SQL_TYPE_ELEMENT = SqlTokenRegistry.getCompositeType("SQL_TYPE_ELEMENT");
  SqlCompositeElementType SQL_BINARY_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_BINARY_EXPRESSION");
  SqlCompositeElementType SQL_UNARY_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_UNARY_EXPRESSION");
  SqlCompositeElementType SQL_BETWEEN_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_BETWEEN_EXPRESSION");
  SqlCompositeElementType SQL_QUERY_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_QUERY_EXPRESSION");
  SqlCompositeElementType SQL_FUNCTION_CALL = SqlTokenRegistry.getCompositeType("SQL_FUNCTION_CALL");

  /**
   * Each literal form, from plain string through array, gets its own name-only type; string
   * concatenation has a separate kind from a single string literal.
   */
  SqlCompositeElementType SQL_STRING_LITERAL = SqlTokenRegistry.getCompositeType("SQL_STRING_LITERAL");
  SqlCompositeElementType SQL_STRING_LITERAL_CONCATENATION = SqlTokenRegistry.getCompositeType("SQL_STRING_LITERAL_CONCATENATION");
  SqlCompositeElementType SQL_TIME_LITERAL = SqlTokenRegistry.getCompositeType("SQL_TIME_LITERAL");
  SqlCompositeElementType SQL_DATE_LITERAL = SqlTokenRegistry.getCompositeType("SQL_DATE_LITERAL");
  SqlCompositeElementType SQL_TIMESTAMP_LITERAL = SqlTokenRegistry.getCompositeType("SQL_TIMESTAMP_LITERAL");
  SqlCompositeElementType SQL_INTERVAL_LITERAL = SqlTokenRegistry.getCompositeType("SQL_INTERVAL_LITERAL");
  SqlCompositeElementType SQL_BOOLEAN_LITERAL = SqlTokenRegistry.getCompositeType("SQL_BOOLEAN_LITERAL");
  SqlCompositeElementType SQL_NUMERIC_LITERAL = SqlTokenRegistry.getCompositeType("SQL_NUMERIC_LITERAL");
  SqlCompositeElementType SQL_SPECIAL_LITERAL = SqlTokenRegistry.getCompositeType("SQL_SPECIAL_LITERAL");
  SqlCompositeElementType SQL_ARRAY_LITERAL = SqlTokenRegistry.getCompositeType("SQL_ARRAY_LITERAL");

  /**
   * The create-schema statement reuses the shared definition stub factory declared for
   * SQL_CREATE_PROCEDURE_STATEMENT.
   */
  SqlDefinitionStubElementType SQL_CREATE_SCHEMA_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_SCHEMA_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  /**
   * Create table and create view are the only create statements with dedicated factories
   * (SqlCreateTableElementType and SqlCreateViewElementType), so they produce their own declared
   * types.
   */
  SqlCreateTableElementType SQL_CREATE_TABLE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_TABLE_STATEMENT", SqlCreateTableElementType.FACTORY);
  SqlCreateViewElementType SQL_CREATE_VIEW_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_VIEW_STATEMENT", SqlCreateViewElementType.FACTORY);
  /**
   * Domain, character set, collation, translation, assertion and sequence creation all share
   * SqlDefinitionStubElementType.FACTORY.
   */
  SqlDefinitionStubElementType SQL_CREATE_DOMAIN_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_DOMAIN_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType SQL_CREATE_CHARACTER_SET_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_CHARACTER_SET_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType SQL_CREATE_COLLATION_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_COLLATION_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType SQL_CREATE_TRANSLATION_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_TRANSLATION_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType SQL_CREATE_ASSERTION_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_ASSERTION_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType SQL_CREATE_SEQUENCE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_SEQUENCE_STATEMENT", SqlDefinitionStubElementType.FACTORY);

  /**
   * The DML instruction is a name-only kind, declared among the alter statements but built without
   * a factory.
   */
  SqlCompositeElementType SQL_DML_INSTRUCTION = SqlTokenRegistry.getCompositeType("SQL_DML_INSTRUCTION");
  /**
   * Each alter statement passes a reference constant to SqlAlterStatementStubElementType.factory.
   * Here SQL_DOMAIN_REFERENCE, set earlier in the file, is handed in. Java rejects a simple-name
   * forward reference to a later field in an initializer, so these lines must stay below the
   * references they use.
   */
  SqlAlterStatementStubElementType SQL_ALTER_DOMAIN_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_ALTER_DOMAIN_STATEMENT", SqlAlterStatementStubElementType.factory(SQL_DOMAIN_REFERENCE));
  SqlAlterStatementStubElementType SQL_ALTER_TABLE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_ALTER_TABLE_STATEMENT", SqlAlterStatementStubElementType.factory(SQL_TABLE_REFERENCE));
  /**
   * The alter-table instruction has its own stub factory and takes no reference constant, unlike
   * the alter statements around it.
   */
  SqlAlterTableInstructionStubElementType SQL_ALTER_TABLE_INSTRUCTION = SqlTokenRegistry.getCompositeType("SQL_ALTER_TABLE_INSTRUCTION", SqlAlterTableInstructionStubElementType.FACTORY);
  /**
   * The alter-view statement is built with SQL_TABLE_REFERENCE, the same reference constant as
   * SQL_ALTER_TABLE_STATEMENT, because no view reference constant is declared in this interface.
   */
  SqlAlterStatementStubElementType SQL_ALTER_VIEW_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_ALTER_VIEW_STATEMENT", SqlAlterStatementStubElementType.factory(SQL_TABLE_REFERENCE));
  SqlAlterStatementStubElementType SQL_ALTER_TRIGGER_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_ALTER_TRIGGER_STATEMENT", SqlAlterStatementStubElementType.factory(SQL_TRIGGER_REFERENCE));
  SqlAlterStatementStubElementType SQL_ALTER_INDEX_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_ALTER_INDEX_STATEMENT", SqlAlterStatementStubElementType.factory(SQL_INDEX_REFERENCE));
  /**
   * This passes SQL_ROLE_REFERENCE, one of the references built with false, whereas the other
   * alter statements wrap references built with true.
   */
  SqlAlterStatementStubElementType SQL_ALTER_ROLE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_ALTER_ROLE_STATEMENT", SqlAlterStatementStubElementType.factory(SQL_ROLE_REFERENCE));
  SqlAlterStatementStubElementType SQL_ALTER_SEQUENCE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_ALTER_SEQUENCE_STATEMENT", SqlAlterStatementStubElementType.factory(SQL_SEQUENCE_REFERENCE));
  /**
   * The function alter statement wraps SQL_FUNCTION_REFERENCE, not SQL_ANY_CALLABLE_REFERENCE or
   * SQL_PROCEDURE_REFERENCE.
   */
  SqlAlterStatementStubElementType SQL_ALTER_FUNCTION_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_ALTER_FUNCTION_STATEMENT", SqlAlterStatementStubElementType.factory(SQL_FUNCTION_REFERENCE));
  SqlAlterStatementStubElementType SQL_ALTER_SCHEMA_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_ALTER_SCHEMA_STATEMENT", SqlAlterStatementStubElementType.factory(SQL_SCHEMA_REFERENCE));

  /**
   * Grant, revoke and the on-target clause are name-only kinds.
   */
  SqlCompositeElementType SQL_GRANT_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_GRANT_STATEMENT");
  SqlCompositeElementType SQL_REVOKE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_REVOKE_STATEMENT");
  SqlCompositeElementType SQL_ON_TARGET_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_ON_TARGET_CLAUSE");

  /**
   * The core data statements (select, insert, delete, update, set, explain) carry only names.
   */
  SqlCompositeElementType SQL_SELECT_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_SELECT_STATEMENT");
  SqlCompositeElementType SQL_INSERT_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_INSERT_STATEMENT");
  SqlCompositeElementType SQL_DELETE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_DELETE_STATEMENT");
  SqlCompositeElementType SQL_UPDATE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_UPDATE_STATEMENT");
  SqlCompositeElementType SQL_SET_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_SET_STATEMENT");
  SqlCompositeElementType SQL_EXPLAIN_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_EXPLAIN_STATEMENT");

  /**
   * Every query and DML clause kind from select through updatability is a name-only type.
   */
  SqlCompositeElementType SQL_SELECT_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_SELECT_CLAUSE");
  SqlCompositeElementType SQL_FROM_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_FROM_CLAUSE");
  SqlCompositeElementType SQL_WHERE_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_WHERE_CLAUSE");
  SqlCompositeElementType SQL_GROUP_BY_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_GROUP_BY_CLAUSE");
  SqlCompositeElementType SQL_HAVING_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_HAVING_CLAUSE");
  SqlCompositeElementType SQL_JOIN_CONDITION_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_JOIN_CONDITION_CLAUSE");
  SqlCompositeElementType SQL_USING_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_USING_CLAUSE");
  SqlCompositeElementType SQL_CORRESPONDING_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_CORRESPONDING_CLAUSE");
  SqlCompositeElementType SQL_SET_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_SET_CLAUSE");
  SqlCompositeElementType SQL_INTO_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_INTO_CLAUSE");
  SqlCompositeElementType SQL_RETURNING_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_RETURNING_CLAUSE");
  SqlCompositeElementType SQL_ORDER_BY_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_ORDER_BY_CLAUSE");
  SqlCompositeElementType SQL_UPDATABILITY_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_UPDATABILITY_CLAUSE");

  /**
   * The set-operation, join, list and case expression kinds that follow are all plain composites
   * without factories.
   */
  SqlCompositeElementType SQL_RETURNING_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_RETURNING_EXPRESSION");
  SqlCompositeElementType SQL_LIKE_TABLE_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_LIKE_TABLE_CLAUSE");
  SqlCompositeElementType SQL_WITH_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_WITH_CLAUSE");
  SqlCompositeElementType SQL_AUTHORIZATION_IDENTIFIER = SqlTokenRegistry.getCompositeType("SQL_AUTHORIZATION_IDENTIFIER");
  SqlCompositeElementType SQL_TABLE_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_TABLE_EXPRESSION");
  SqlCompositeElementType SQL_UNION_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_UNION_EXPRESSION");
  SqlCompositeElementType SQL_EXCEPT_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_EXCEPT_EXPRESSION");
  SqlCompositeElementType SQL_INTERSECT_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_INTERSECT_EXPRESSION");
  SqlCompositeElementType SQL_JOIN_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_JOIN_EXPRESSION");
  SqlCompositeElementType SQL_PARENTHESIZED_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_PARENTHESIZED_EXPRESSION");
  SqlCompositeElementType SQL_COMMA_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_COMMA_EXPRESSION");
  SqlCompositeElementType SQL_REFERENCE_LIST = SqlTokenRegistry.getCompositeType("SQL_REFERENCE_LIST");
  SqlCompositeElementType SQL_EXPRESSION_LIST = SqlTokenRegistry.getCompositeType("SQL_EXPRESSION_LIST");
  /**
   * The field name says COLUMNS but the registered name is "SQL_TABLE_COLUMN_LIST", singular, so
   * the string and the field name do not match.
   */
  SqlCompositeElementType SQL_TABLE_COLUMNS_LIST = SqlTokenRegistry.getCompositeType("SQL_TABLE_COLUMN_LIST");
  SqlCompositeElementType SQL_EXPLICIT_TABLE_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_EXPLICIT_TABLE_EXPRESSION");
  SqlCompositeElementType SQL_VALUES_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_VALUES_EXPRESSION");
  SqlCompositeElementType SQL_AS_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_AS_EXPRESSION");
  SqlCompositeElementType SQL_CASE_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_CASE_EXPRESSION");
  SqlCompositeElementType SQL_WHEN_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_WHEN_CLAUSE");
  SqlCompositeElementType SQL_ELSE_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_ELSE_CLAUSE");

  /**
   * The rename-to clause reuses the synonym factory, typed over SqlRenameToClause, and does not
   * use the shared definition factory.
   */
  SqlSynonymDefinitionElementType<SqlRenameToClause> SQL_RENAME_TO_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_RENAME_TO_CLAUSE", SqlSynonymDefinitionElementType.FACTORY);

  /**
   * Named queries and the parameter list, definition and value kinds are name-only.
   */
  SqlCompositeElementType SQL_NAMED_QUERY_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_NAMED_QUERY_DEFINITION");
  SqlCompositeElementType SQL_PARAMETER_LIST = SqlTokenRegistry.getCompositeType("SQL_PARAMETER_LIST");
  SqlCompositeElementType SQL_PARAMETER_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_PARAMETER_DEFINITION");
  SqlCompositeElementType SQL_NAMED_PARAMETER_VALUE = SqlTokenRegistry.getCompositeType("SQL_NAMED_PARAMETER_VALUE");

  /**
   * The procedural kinds (declare, variable and label definitions, if, case and loop statements)
   * carry no stub factory.
   */
  SqlCompositeElementType SQL_DECLARE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_DECLARE_STATEMENT");
  SqlCompositeElementType SQL_VARIABLE_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_VARIABLE_DEFINITION");
  SqlCompositeElementType SQL_LABEL_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_LABEL_DEFINITION");
  SqlCompositeElementType SQL_IF_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_IF_STATEMENT");
  SqlCompositeElementType SQL_CASE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CASE_STATEMENT");
  SqlCompositeElementType SQL_LOOP_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_LOOP_STATEMENT");

  /**
   * Each use statement passes a reference constant to SqlUseDatabaseStatementElementType.factory:
   * SQL_SCHEMA_REFERENCE here and SQL_CATALOG_REFERENCE on the next line. Both are declared near
   * the top, so initialization order is satisfied.
   */
  SqlUseDatabaseStatementElementType SQL_USE_SCHEMA_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_USE_SCHEMA_STATEMENT", SqlUseDatabaseStatementElementType.factory(SQL_SCHEMA_REFERENCE));
  SqlUseDatabaseStatementElementType SQL_USE_CATALOG_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_USE_CATALOG_STATEMENT", SqlUseDatabaseStatementElementType.factory(SQL_CATALOG_REFERENCE));
}
