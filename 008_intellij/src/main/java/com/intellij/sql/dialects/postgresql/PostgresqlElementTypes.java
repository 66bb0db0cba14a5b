/*
 * Declares the PostgreSQL node types for the SQL tree: two file root types, composite types for
 * statements and clauses, and, in the nested Extra interface, extra database object kinds with one
 * reference node type for each. Every composite type is obtained from
 * SqlTokenRegistry.getCompositeType by its string name. When a factory is passed, the registry
 * returns the matching subtype (definition stub, alter stub or reference), and the field is
 * declared with that type. Interface fields are implicitly public static final, so each constant
 * is created once, when the interface is initialized. PostgresqlParserDefinition hands out the two
 * file types as root node types.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlAlterStatementStubElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface PostgresqlElementTypes {
  /**
   * Both file types use the debug name "SQL_FILE" and differ only in dialect. This one uses the
   * plain dialect; the next uses PlDialect, which PostgresqlParserDefinition.PlDefinition selects.
   */
  IFileElementType PG_SQL_FILE = new SqlFileElementType("SQL_FILE", PostgresqlDialect.INSTANCE);
  IFileElementType PG_PL_SQL_FILE = new SqlFileElementType("SQL_FILE", PostgresqlDialect.PlDialect.INSTANCE);

  /**
   * Types created without a factory argument come back as plain SqlCompositeElementType.
   */
  SqlCompositeElementType PG_TRUNCATE_TABLE_STATEMENT = SqlTokenRegistry.getCompositeType("PG_TRUNCATE_TABLE_STATEMENT");
  SqlCompositeElementType PG_COMMENT_STATEMENT = SqlTokenRegistry.getCompositeType("PG_COMMENT_STATEMENT");
  SqlCompositeElementType PG_RENAME_STATEMENT = SqlTokenRegistry.getCompositeType("PG_RENAME_STATEMENT");
  SqlCompositeElementType PG_LOCK_TABLE_STATEMENT = SqlTokenRegistry.getCompositeType("PG_LOCK_TABLE_STATEMENT");
  /**
   * Passing SqlDefinitionStubElementType.FACTORY makes the registry build that subtype, which is
   * why these three fields can be declared with it.
   */
  SqlDefinitionStubElementType PG_CREATE_RULE_STATEMENT = SqlTokenRegistry.getCompositeType("PG_CREATE_RULE_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType PG_CREATE_TYPE_STATEMENT = SqlTokenRegistry.getCompositeType("PG_CREATE_TYPE_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  SqlDefinitionStubElementType PG_CREATE_OPERATOR_STATEMENT = SqlTokenRegistry.getCompositeType("PG_CREATE_OPERATOR_STATEMENT", SqlDefinitionStubElementType.FACTORY);
  /**
   * The alter factory takes the reference node type of the object being altered:
   * SQL_TYPE_REFERENCE here and SQL_OPERATOR_REFERENCE on the next line.
   */
  SqlAlterStatementStubElementType PG_ALTER_TYPE_STATEMENT = SqlTokenRegistry.getCompositeType("PG_ALTER_TYPE_STATEMENT", SqlAlterStatementStubElementType.factory(SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
  SqlAlterStatementStubElementType PG_ALTER_OPERATOR_STATEMENT = SqlTokenRegistry.getCompositeType("PG_ALTER_OPERATOR_STATEMENT", SqlAlterStatementStubElementType.factory(SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE));
  SqlCompositeElementType PG_LIKE_TABLE_CLAUSE = SqlTokenRegistry.getCompositeType("PG_LIKE_TABLE_CLAUSE");
  SqlCompositeElementType PG_INHERITS_TABLE_CLAUSE = SqlTokenRegistry.getCompositeType("PG_INHERITS_TABLE_CLAUSE");
  SqlCompositeElementType PG_USING_TABLE_LIST_CLAUSE = SqlTokenRegistry.getCompositeType("PG_USING_TABLE_LIST_CLAUSE");
  SqlCompositeElementType PG_WINDOW_CLAUSE = SqlTokenRegistry.getCompositeType("PG_WINDOW_CLAUSE");

  /**
   * Object kinds are SqlDbElementType instances named by display strings and all created with null
   * as the second argument; the reference node types below point at them.
   */
  interface Extra {
    DbElementType CONSTRAINT_TRIGGER = new SqlDbElementType("constraint trigger", null);
    DbElementType OPERATOR_CLASS = new SqlDbElementType("operator class", null);
    DbElementType SERVER = new SqlDbElementType("server", null);
    DbElementType TEXT_SEARCH_PARSER = new SqlDbElementType("text search parser", null);
    DbElementType TEXT_SEARCH_DICTIONARY = new SqlDbElementType("text search dictionary", null);
    DbElementType TEXT_SEARCH_CONFIGURATION = new SqlDbElementType("text search configuration", null);
    DbElementType TEXT_SEARCH_TEMPLATE = new SqlDbElementType("text search template", null);
    DbElementType OPERATOR_FAMILY = new SqlDbElementType("operator family", null);
    DbElementType LANGUAGE = new SqlDbElementType("language", null);
    DbElementType GROUP = new SqlDbElementType("group", null);
    DbElementType FOREIGN_DATA_WRAPPER = new SqlDbElementType("foreign data wrapper", null);
    DbElementType CONVERSATION = new SqlDbElementType("conversation", null);
    DbElementType WINDOW = new SqlDbElementType("window", null);
    DbElementType EXTENSION = new SqlDbElementType("extension", null);

    /**
     * The first two reference types target the shared RULE and STATEMENT kinds and pass true to
     * the factory; every kind declared in Extra passes false.
     */
    SqlReferenceElementType PG_RULE_REFERENCE = SqlTokenRegistry.getCompositeType("PG_RULE_REFERENCE", SqlReferenceElementType.factory(SqlDbElementType.RULE, true));
    SqlReferenceElementType PG_STATEMENT_REFERENCE = SqlTokenRegistry.getCompositeType("PG_STATEMENT_REFERENCE", SqlReferenceElementType.factory(SqlDbElementType.STATEMENT, true));
    /**
     * Referring to Extra.CONSTRAINT_TRIGGER works only because interface fields are initialized in
     * textual order and the kinds come first. Moving a reference type above its kind would pass
     * null to the factory.
     */
    SqlReferenceElementType PG_CONSTRAINT_TRIGGER_REFERENCE = SqlTokenRegistry.getCompositeType("PG_CONSTRAINT_TRIGGER_REFERENCE", SqlReferenceElementType.factory(Extra.CONSTRAINT_TRIGGER, false));
    SqlReferenceElementType PG_OPERATOR_CLASS_REFERENCE = SqlTokenRegistry.getCompositeType("PG_OPERATOR_CLASS_REFERENCE", SqlReferenceElementType.factory(Extra.OPERATOR_CLASS, false));
    SqlReferenceElementType PG_SERVER_REFERENCE = SqlTokenRegistry.getCompositeType("PG_SERVER_REFERENCE", SqlReferenceElementType.factory(Extra.SERVER, false));
    SqlReferenceElementType PG_TEXT_SEARCH_PARSER_REFERENCE = SqlTokenRegistry.getCompositeType("PG_TEXT_SEARCH_PARSER_REFERENCE", SqlReferenceElementType.factory(Extra.TEXT_SEARCH_PARSER, false));
    SqlReferenceElementType PG_TEXT_SEARCH_DICTIONARY_REFERENCE = SqlTokenRegistry.getCompositeType("PG_TEXT_SEARCH_DICTIONARY_REFERENCE", SqlReferenceElementType.factory(Extra.TEXT_SEARCH_DICTIONARY, false));
    SqlReferenceElementType PG_TEXT_SEARCH_CONFIGURATION_REFERENCE = SqlTokenRegistry.getCompositeType("PG_TEXT_SEARCH_CONFIGURATION_REFERENCE", SqlReferenceElementType.factory(Extra.TEXT_SEARCH_CONFIGURATION, false));
    SqlReferenceElementType PG_TEXT_SEARCH_TEMPLATE_REFERENCE = SqlTokenRegistry.getCompositeType("PG_TEXT_SEARCH_TEMPLATE_REFERENCE", SqlReferenceElementType.factory(Extra.TEXT_SEARCH_TEMPLATE, false));
    SqlReferenceElementType PG_OPERATOR_FAMILY_REFERENCE = SqlTokenRegistry.getCompositeType("PG_OPERATOR_FAMILY_REFERENCE", SqlReferenceElementType.factory(Extra.OPERATOR_FAMILY, false));
    SqlReferenceElementType PG_LANGUAGE_REFERENCE = SqlTokenRegistry.getCompositeType("PG_LANGUAGE_REFERENCE", SqlReferenceElementType.factory(Extra.LANGUAGE, false));
    SqlReferenceElementType PG_GROUP_REFERENCE = SqlTokenRegistry.getCompositeType("PG_GROUP_REFERENCE", SqlReferenceElementType.factory(Extra.GROUP, false));
    SqlReferenceElementType PG_FOREIGN_DATA_WRAPPER_REFERENCE = SqlTokenRegistry.getCompositeType("PG_FOREIGN_DATA_WRAPPER_REFERENCE", SqlReferenceElementType.factory(Extra.FOREIGN_DATA_WRAPPER, false));
    SqlReferenceElementType PG_CONVERSATION_REFERENCE = SqlTokenRegistry.getCompositeType("PG_CONVERSATION_REFERENCE", SqlReferenceElementType.factory(Extra.CONVERSATION, false));
    SqlReferenceElementType PG_WINDOW_REFERENCE = SqlTokenRegistry.getCompositeType("PG_WINDOW_REFERENCE", SqlReferenceElementType.factory(Extra.WINDOW, false));
    SqlReferenceElementType PG_EXTENSION_REFERENCE = SqlTokenRegistry.getCompositeType("PG_EXTENSION_REFERENCE", SqlReferenceElementType.factory(Extra.EXTENSION, false));
  }
}
