/*
 * Declares the element types of the hsqldb SQL dialect as constants of one interface. There are
 * 194 composite types, each fetched from HsqlElementFactory.getCompositeType by name, followed by
 * 325 token types, each fetched from SqlTokenRegistry.getType by spelling. HsqlElementFactory is
 * used without an import, so it resolves in this same package. Every field is implicitly public,
 * static and final, and none is a compile-time constant, so the first read of any field
 * initializes the interface and runs all 519 lookups in textual order, composites first. The JVM
 * locks that initialization, so threads that race on a first read all see one finished set of
 * values.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * This interface contains elements used to build a PSI tree.
 */
public interface HsqlTypes {
  /**
   * Each composite field is registered under a string identical to its own name, so
   * HSQL_ACTION_RULE_OPTION is fetched with the key "HSQL_ACTION_RULE_OPTION". The compiler does
   * not tie the identifier to the literal. Renaming a field therefore leaves the factory key as it
   * was unless the string is edited too. Reading the constant here, rather than calling
   * getCompositeType again elsewhere, hands every caller the very instance stored in this field,
   * whether or not the factory caches by name.
   */
  static IElementType HSQL_ACTION_RULE_OPTION = HsqlElementFactory.getCompositeType("HSQL_ACTION_RULE_OPTION");
  static IElementType HSQL_ALTER_CATALOG_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_ALTER_CATALOG_STATEMENT");
  static IElementType HSQL_ALTER_COLUMN_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_ALTER_COLUMN_CLAUSE");
  static IElementType HSQL_ALTER_CONSTRAINT_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_ALTER_CONSTRAINT_STATEMENT");
  static IElementType HSQL_ALTER_DOMAIN_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_ALTER_DOMAIN_STATEMENT");
  static IElementType HSQL_ALTER_DROP_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_ALTER_DROP_CLAUSE");
  static IElementType HSQL_ALTER_INDEX_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_ALTER_INDEX_STATEMENT");
  static IElementType HSQL_ALTER_ROUTINE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_ALTER_ROUTINE_STATEMENT");
  static IElementType HSQL_ALTER_SCHEMA_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_ALTER_SCHEMA_STATEMENT");
  static IElementType HSQL_ALTER_SEQUENCE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_ALTER_SEQUENCE_STATEMENT");
  /**
   * HSQL_ALTER_STATEMENT sits among the specific ALTER_* fields only because of alphabetical
   * placement. Each field is a separate getCompositeType call with its own key, and nothing in
   * this interface makes one element type a parent, subtype or member of another. Any grouping of
   * these kinds, for example treating HSQL_ALTER_TABLE_STATEMENT as a kind of
   * HSQL_ALTER_STATEMENT, has to be written outside this list.
   */
  static IElementType HSQL_ALTER_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_ALTER_STATEMENT");
  static IElementType HSQL_ALTER_TABLE_INSTRUCTION = HsqlElementFactory.getCompositeType("HSQL_ALTER_TABLE_INSTRUCTION");
  static IElementType HSQL_ALTER_TABLE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_ALTER_TABLE_STATEMENT");
  static IElementType HSQL_ALTER_TYPE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_ALTER_TYPE_STATEMENT");
  static IElementType HSQL_ALTER_USER_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_ALTER_USER_STATEMENT");
  static IElementType HSQL_AUTHORIZATION_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_AUTHORIZATION_CLAUSE");
  static IElementType HSQL_BACKUP_DATABASE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_BACKUP_DATABASE_STATEMENT");
  static IElementType HSQL_BEFORE_COLUMN_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_BEFORE_COLUMN_CLAUSE");
  static IElementType HSQL_BLOCK_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_BLOCK_STATEMENT");
  static IElementType HSQL_CALL_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CALL_STATEMENT");
  static IElementType HSQL_CASE_ELSE_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_CASE_ELSE_CLAUSE");
  static IElementType HSQL_CASE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CASE_STATEMENT");
  static IElementType HSQL_CASE_THEN_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_CASE_THEN_CLAUSE");
  static IElementType HSQL_CASE_WHEN_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_CASE_WHEN_CLAUSE");
  /**
   * HSQL_CASE_WHEN_THEN_CLAUSE here and HSQL_SEARCHED_CASE_WHEN_THEN_CLAUSE further down are
   * fetched with different keys and so are separate fields. Code that must accept both has to name
   * both. The shared suffix in their names creates no shared type, and the same holds for
   * HSQL_CASE_WHEN_CLAUSE and HSQL_SEARCHED_CASE_WHEN_CLAUSE.
   */
  static IElementType HSQL_CASE_WHEN_THEN_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_CASE_WHEN_THEN_CLAUSE");
  static IElementType HSQL_CF_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CF_STATEMENT");
  /**
   * Fields run in ASCII order of their names, and the underscore (0x5F) sorts after every capital
   * letter. At the first differing position 'P' (0x50) is below '_', so HSQL_CHECKPOINT_STATEMENT
   * comes before HSQL_CHECK_CONSTRAINT_DEFINITION. The same rule puts HSQL_FOREIGN_KEY_DEFINITION
   * before HSQL_FOR_LOOP_STATEMENT and HSQL_IF_ELSEIF_CLAUSE before HSQL_IF_ELSE_CLAUSE. A new
   * field placed by that rule keeps the list findable by position; initialization order changes
   * only where lookups fail.
   */
  static IElementType HSQL_CHECKPOINT_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CHECKPOINT_STATEMENT");
  static IElementType HSQL_CHECK_CONSTRAINT_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_CHECK_CONSTRAINT_DEFINITION");
  static IElementType HSQL_COLLATE_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_COLLATE_CLAUSE");
  static IElementType HSQL_COLUMN_ALIAS_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_COLUMN_ALIAS_DEFINITION");
  static IElementType HSQL_COLUMN_CHECK_CONSTRAINT_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_COLUMN_CHECK_CONSTRAINT_DEFINITION");
  static IElementType HSQL_COLUMN_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_COLUMN_DEFINITION");
  static IElementType HSQL_COLUMN_FOREIGN_KEY_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_COLUMN_FOREIGN_KEY_DEFINITION");
  static IElementType HSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION");
  static IElementType HSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION");
  static IElementType HSQL_COLUMN_PRIMARY_KEY_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_COLUMN_PRIMARY_KEY_DEFINITION");
  /**
   * HSQL_COMMA_EXPRESSION is a composite type keyed "HSQL_COMMA_EXPRESSION". HSQL_COMMA in the
   * token block is a token type keyed ",". The two come from different factories with unrelated
   * keys, so a node of this type is never equal to the comma token type through anything declared
   * here, even though the field names start alike.
   */
  static IElementType HSQL_COMMA_EXPRESSION = HsqlElementFactory.getCompositeType("HSQL_COMMA_EXPRESSION");
  static IElementType HSQL_COMMENT_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_COMMENT_STATEMENT");
  static IElementType HSQL_COMMIT_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_COMMIT_STATEMENT");
  static IElementType HSQL_COMMON_SEQUENCE_GENERATOR_OPTION = HsqlElementFactory.getCompositeType("HSQL_COMMON_SEQUENCE_GENERATOR_OPTION");
  static IElementType HSQL_CONNECT_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CONNECT_STATEMENT");
  static IElementType HSQL_CONSTRAINT_CHARACTERISTIC_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_CONSTRAINT_CHARACTERISTIC_CLAUSE");
  static IElementType HSQL_CORRESPONDING_SPEC_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_CORRESPONDING_SPEC_CLAUSE");
  static IElementType HSQL_CREATE_ALIAS_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_ALIAS_STATEMENT");
  static IElementType HSQL_CREATE_ASSERTION_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_ASSERTION_STATEMENT");
  static IElementType HSQL_CREATE_CAST_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_CAST_STATEMENT");
  static IElementType HSQL_CREATE_CHARSET_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_CHARSET_STATEMENT");
  static IElementType HSQL_CREATE_COLLATION_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_COLLATION_STATEMENT");
  static IElementType HSQL_CREATE_DOMAIN_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_DOMAIN_STATEMENT");
  static IElementType HSQL_CREATE_FUNCTION_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_FUNCTION_STATEMENT");
  static IElementType HSQL_CREATE_INDEX_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_INDEX_STATEMENT");
  static IElementType HSQL_CREATE_PROCEDURE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_PROCEDURE_STATEMENT");
  static IElementType HSQL_CREATE_ROLE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_ROLE_STATEMENT");
  static IElementType HSQL_CREATE_SCHEMA_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_SCHEMA_STATEMENT");
  static IElementType HSQL_CREATE_SEQUENCE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_SEQUENCE_STATEMENT");
  /**
   * HSQL_CREATE_STATEMENT lands between HSQL_CREATE_SEQUENCE_STATEMENT and
   * HSQL_CREATE_TABLE_LIKE_CLAUSE by ASCII order. After "CREATE_S", 'E' in SEQUENCE is below 'T'
   * in STATEMENT, and 'S' in STATEMENT is below 'T' in TABLE. Like HSQL_ALTER_STATEMENT and
   * HSQL_DROP_STATEMENT, it is an independent registration and is not linked to the specific
   * CREATE_* kinds next to it.
   */
  static IElementType HSQL_CREATE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_STATEMENT");
  static IElementType HSQL_CREATE_TABLE_LIKE_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_CREATE_TABLE_LIKE_CLAUSE");
  static IElementType HSQL_CREATE_TABLE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_TABLE_STATEMENT");
  static IElementType HSQL_CREATE_TRANSLATION_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_TRANSLATION_STATEMENT");
  static IElementType HSQL_CREATE_TRIGGER_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_TRIGGER_STATEMENT");
  static IElementType HSQL_CREATE_TYPE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_TYPE_STATEMENT");
  static IElementType HSQL_CREATE_USER_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_USER_STATEMENT");
  static IElementType HSQL_CREATE_VIEW_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_CREATE_VIEW_STATEMENT");
  static IElementType HSQL_CURSOR_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_CURSOR_DEFINITION");
  static IElementType HSQL_DATA_ACCESS_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_DATA_ACCESS_CLAUSE");
  /**
   * HSQL_DDL_STATEMENT, HSQL_DML_INSTRUCTION, HSQL_DML_STATEMENT, HSQL_PL_STATEMENT and
   * HSQL_STATEMENT are registered the same way as the specific statement kinds. A node typed
   * HSQL_INSERT_STATEMENT is therefore not also of type HSQL_DML_STATEMENT by virtue of this
   * interface. Any tree shape that nests one inside the other is built by code that creates the
   * nodes, not by these declarations.
   */
  static IElementType HSQL_DDL_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DDL_STATEMENT");
  static IElementType HSQL_DECLARE_NONPL_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DECLARE_NONPL_STATEMENT");
  static IElementType HSQL_DECLARE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DECLARE_STATEMENT");
  static IElementType HSQL_DEFAULT_CONSTRAINT_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_DEFAULT_CONSTRAINT_DEFINITION");
  static IElementType HSQL_DEFAULT_VALUES_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_DEFAULT_VALUES_CLAUSE");
  static IElementType HSQL_DELETE_FROM_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_DELETE_FROM_CLAUSE");
  static IElementType HSQL_DELETE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DELETE_STATEMENT");
  static IElementType HSQL_DETERMINISTIC_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_DETERMINISTIC_CLAUSE");
  static IElementType HSQL_DISCONNECT_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DISCONNECT_STATEMENT");
  static IElementType HSQL_DML_INSTRUCTION = HsqlElementFactory.getCompositeType("HSQL_DML_INSTRUCTION");
  static IElementType HSQL_DML_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DML_STATEMENT");
  static IElementType HSQL_DROP_ASSERTION_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DROP_ASSERTION_STATEMENT");
  static IElementType HSQL_DROP_CAST_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DROP_CAST_STATEMENT");
  static IElementType HSQL_DROP_CHARACTER_SET_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DROP_CHARACTER_SET_STATEMENT");
  static IElementType HSQL_DROP_COLLATION_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DROP_COLLATION_STATEMENT");
  static IElementType HSQL_DROP_DOMAIN_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DROP_DOMAIN_STATEMENT");
  static IElementType HSQL_DROP_INDEX_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DROP_INDEX_STATEMENT");
  static IElementType HSQL_DROP_ROLE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DROP_ROLE_STATEMENT");
  static IElementType HSQL_DROP_ROUTINE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DROP_ROUTINE_STATEMENT");
  static IElementType HSQL_DROP_SCHEMA_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DROP_SCHEMA_STATEMENT");
  static IElementType HSQL_DROP_SEQUENCE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DROP_SEQUENCE_STATEMENT");
  static IElementType HSQL_DROP_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DROP_STATEMENT");
  static IElementType HSQL_DROP_TABLE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DROP_TABLE_STATEMENT");
  static IElementType HSQL_DROP_TRANSLATION_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DROP_TRANSLATION_STATEMENT");
  static IElementType HSQL_DROP_TRIGGER_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DROP_TRIGGER_STATEMENT");
  static IElementType HSQL_DROP_VIEW_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_DROP_VIEW_STATEMENT");
  static IElementType HSQL_EXPLAIN_PLAN_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_EXPLAIN_PLAN_STATEMENT");
  static IElementType HSQL_EXPLICIT_TABLE_EXPRESSION = HsqlElementFactory.getCompositeType("HSQL_EXPLICIT_TABLE_EXPRESSION");
  /**
   * HSQL_EXPRESSION is a single registered value, separate from the many fields whose names end in
   * _EXPRESSION, such as HSQL_UNION_EXPRESSION and HSQL_VALUES_EXPRESSION. A test for
   * HSQL_EXPRESSION matches only nodes given exactly this type. Code that means any expression
   * kind has to list the individual fields.
   */
  static IElementType HSQL_EXPRESSION = HsqlElementFactory.getCompositeType("HSQL_EXPRESSION");
  static IElementType HSQL_EXTENDED_QUERY_EXPRESSION = HsqlElementFactory.getCompositeType("HSQL_EXTENDED_QUERY_EXPRESSION");
  static IElementType HSQL_EXTERNAL_BODY_REFERENCE_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_EXTERNAL_BODY_REFERENCE_CLAUSE");
  static IElementType HSQL_FETCH_FIRST_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_FETCH_FIRST_CLAUSE");
  static IElementType HSQL_FOREIGN_KEY_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_FOREIGN_KEY_DEFINITION");
  static IElementType HSQL_FOR_LOOP_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_FOR_LOOP_STATEMENT");
  static IElementType HSQL_FROM_ALIAS_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_FROM_ALIAS_DEFINITION");
  static IElementType HSQL_FROM_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_FROM_CLAUSE");
  static IElementType HSQL_GENERAL_PL_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_GENERAL_PL_STATEMENT");
  static IElementType HSQL_GENERIC_ELEMENT = HsqlElementFactory.getCompositeType("HSQL_GENERIC_ELEMENT");
  static IElementType HSQL_GET_DIAGNOSTICS_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_GET_DIAGNOSTICS_STATEMENT");
  static IElementType HSQL_GRANT_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_GRANT_STATEMENT");
  static IElementType HSQL_GRANT_TARGET_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_GRANT_TARGET_CLAUSE");
  static IElementType HSQL_GROUP_BY_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_GROUP_BY_CLAUSE");
  static IElementType HSQL_HAVING_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_HAVING_CLAUSE");
  /**
   * Both IF clause fields share the prefix HSQL_IF_ELSE. HSQL_IF_ELSEIF_CLAUSE sorts first because
   * its next character 'I' (0x49) is below the underscore that follows ELSE in
   * HSQL_IF_ELSE_CLAUSE. They are separate keys, so an ELSEIF clause node and an ELSE clause node
   * are distinct types here.
   */
  static IElementType HSQL_IF_ELSEIF_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_IF_ELSEIF_CLAUSE");
  static IElementType HSQL_IF_ELSE_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_IF_ELSE_CLAUSE");
  static IElementType HSQL_IF_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_IF_STATEMENT");
  static IElementType HSQL_IF_THEN_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_IF_THEN_CLAUSE");
  static IElementType HSQL_INSERT_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_INSERT_STATEMENT");
  static IElementType HSQL_INTERSECT_EXPRESSION = HsqlElementFactory.getCompositeType("HSQL_INTERSECT_EXPRESSION");
  static IElementType HSQL_ITERATE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_ITERATE_STATEMENT");
  static IElementType HSQL_JOIN_CONDITION_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_JOIN_CONDITION_CLAUSE");
  static IElementType HSQL_JOIN_EXPRESSION = HsqlElementFactory.getCompositeType("HSQL_JOIN_EXPRESSION");
  static IElementType HSQL_LABEL_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_LABEL_DEFINITION");
  static IElementType HSQL_LANGUAGE_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_LANGUAGE_CLAUSE");
  static IElementType HSQL_LEAVE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_LEAVE_STATEMENT");
  static IElementType HSQL_LIMIT_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_LIMIT_CLAUSE");
  static IElementType HSQL_LOCAL_TABLE_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_LOCAL_TABLE_DEFINITION");
  static IElementType HSQL_LOOP_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_LOOP_STATEMENT");
  static IElementType HSQL_MATCH_TYPE_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_MATCH_TYPE_CLAUSE");
  static IElementType HSQL_MERGE_INTO_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_MERGE_INTO_STATEMENT");
  static IElementType HSQL_MERGE_ON_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_MERGE_ON_CLAUSE");
  static IElementType HSQL_MERGE_OPERATION_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_MERGE_OPERATION_CLAUSE");
  static IElementType HSQL_MERGE_USING_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_MERGE_USING_CLAUSE");
  static IElementType HSQL_NAMED_QUERY_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_NAMED_QUERY_DEFINITION");
  static IElementType HSQL_NULL_CALL_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_NULL_CALL_CLAUSE");
  static IElementType HSQL_ORDER_BY_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_ORDER_BY_CLAUSE");
  static IElementType HSQL_OTHER_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_OTHER_STATEMENT");
  static IElementType HSQL_OVERRIDE_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_OVERRIDE_CLAUSE");
  static IElementType HSQL_PARAMETER_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_PARAMETER_DEFINITION");
  static IElementType HSQL_PARAMETER_LIST = HsqlElementFactory.getCompositeType("HSQL_PARAMETER_LIST");
  static IElementType HSQL_PARAMETER_STYLE_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_PARAMETER_STYLE_CLAUSE");
  static IElementType HSQL_PARENTHESIZED_SIMPLE_QUERY_EXPRESSION = HsqlElementFactory.getCompositeType("HSQL_PARENTHESIZED_SIMPLE_QUERY_EXPRESSION");
  static IElementType HSQL_PARENTHESIZED_SUB_QUERY_EXPRESSION = HsqlElementFactory.getCompositeType("HSQL_PARENTHESIZED_SUB_QUERY_EXPRESSION");
  static IElementType HSQL_PL_SET_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_PL_SET_STATEMENT");
  /**
   * HSQL_PL_SET_STATEMENT precedes HSQL_PL_STATEMENT because, after the shared "HSQL_PL_S", 'E'
   * sorts below 'T'. It is also distinct from HSQL_SET_STATEMENT: the keys differ, and nothing
   * here relates the two.
   */
  static IElementType HSQL_PL_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_PL_STATEMENT");
  static IElementType HSQL_PRIMARY_KEY_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_PRIMARY_KEY_DEFINITION");
  static IElementType HSQL_QUERY_EXPRESSION = HsqlElementFactory.getCompositeType("HSQL_QUERY_EXPRESSION");
  static IElementType HSQL_REFERENCE_LIST = HsqlElementFactory.getCompositeType("HSQL_REFERENCE_LIST");
  static IElementType HSQL_RENAME_TO_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_RENAME_TO_CLAUSE");
  static IElementType HSQL_REPEAT_LOOP_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_REPEAT_LOOP_STATEMENT");
  static IElementType HSQL_RESIGNAL_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_RESIGNAL_STATEMENT");
  static IElementType HSQL_RESULT_OFFSET_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_RESULT_OFFSET_CLAUSE");
  static IElementType HSQL_RETURNED_RESULT_SETS_CHARACTERISTIC_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_RETURNED_RESULT_SETS_CHARACTERISTIC_CLAUSE");
  static IElementType HSQL_RETURNS_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_RETURNS_CLAUSE");
  static IElementType HSQL_RETURN_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_RETURN_STATEMENT");
  static IElementType HSQL_REVOKE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_REVOKE_STATEMENT");
  static IElementType HSQL_RIGHTS_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_RIGHTS_CLAUSE");
  static IElementType HSQL_ROLLBACK_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_ROLLBACK_STATEMENT");
  static IElementType HSQL_SAVEPOINT_LEVEL_INDICATION_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_SAVEPOINT_LEVEL_INDICATION_CLAUSE");
  static IElementType HSQL_SAVEPOINT_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_SAVEPOINT_STATEMENT");
  static IElementType HSQL_SCRIPT_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_SCRIPT_STATEMENT");
  static IElementType HSQL_SEARCHED_CASE_WHEN_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_SEARCHED_CASE_WHEN_CLAUSE");
  static IElementType HSQL_SEARCHED_CASE_WHEN_THEN_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_SEARCHED_CASE_WHEN_THEN_CLAUSE");
  static IElementType HSQL_SELECT_ALIAS_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_SELECT_ALIAS_DEFINITION");
  static IElementType HSQL_SELECT_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_SELECT_CLAUSE");
  static IElementType HSQL_SELECT_INTO_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_SELECT_INTO_CLAUSE");
  /**
   * HSQL_SELECT_STATEMENT is a composite type keyed "HSQL_SELECT_STATEMENT". The keyword token
   * HSQL_SELECT in the token block is keyed "SELECT" and comes from SqlTokenRegistry instead. So
   * the node type and the keyword token type are separate values and never stand in for each
   * other, and the same split applies to CASE, INSERT, UPDATE and the other words used in both
   * blocks.
   */
  static IElementType HSQL_SELECT_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_SELECT_STATEMENT");
  static IElementType HSQL_SEQUENCE_GENERATOR_OPTION = HsqlElementFactory.getCompositeType("HSQL_SEQUENCE_GENERATOR_OPTION");
  static IElementType HSQL_SEQUENCE_VALUE_EXPRESSION = HsqlElementFactory.getCompositeType("HSQL_SEQUENCE_VALUE_EXPRESSION");
  static IElementType HSQL_SET_INITIAL_SCHEMA_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_SET_INITIAL_SCHEMA_CLAUSE");
  static IElementType HSQL_SET_PASSWORD_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_SET_PASSWORD_CLAUSE");
  static IElementType HSQL_SET_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_SET_STATEMENT");
  static IElementType HSQL_SHUTDOWN_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_SHUTDOWN_STATEMENT");
  static IElementType HSQL_SIGNAL_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_SIGNAL_STATEMENT");
  static IElementType HSQL_SIMPLE_QUERY_EXPRESSION = HsqlElementFactory.getCompositeType("HSQL_SIMPLE_QUERY_EXPRESSION");
  static IElementType HSQL_SPECIFIC_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_SPECIFIC_CLAUSE");
  static IElementType HSQL_SPECIFIC_REF_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_SPECIFIC_REF_CLAUSE");
  /**
   * HSQL_STATEMENT is taken by this composite type. Java forbids two fields with the same name in
   * one interface, so the keyword token for "STATEMENT" is declared further down as
   * HSQL_STATEMENT_TOKEN. That is the only token field whose name is a word other than its key.
   */
  static IElementType HSQL_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_STATEMENT");
  static IElementType HSQL_TABLE_ALIAS_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_TABLE_ALIAS_DEFINITION");
  static IElementType HSQL_TABLE_COLUMN_LIST = HsqlElementFactory.getCompositeType("HSQL_TABLE_COLUMN_LIST");
  static IElementType HSQL_TABLE_EXPRESSION = HsqlElementFactory.getCompositeType("HSQL_TABLE_EXPRESSION");
  static IElementType HSQL_TABLE_REFERENCE = HsqlElementFactory.getCompositeType("HSQL_TABLE_REFERENCE");
  static IElementType HSQL_TRIGGERED_WHEN_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_TRIGGERED_WHEN_CLAUSE");
  static IElementType HSQL_TRIGGER_BEFORE_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_TRIGGER_BEFORE_CLAUSE");
  static IElementType HSQL_TRIGGER_REFERENCING_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_TRIGGER_REFERENCING_CLAUSE");
  static IElementType HSQL_TRUNCATE_SCHEMA_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_TRUNCATE_SCHEMA_STATEMENT");
  static IElementType HSQL_TRUNCATE_TABLE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_TRUNCATE_TABLE_STATEMENT");
  /**
   * HSQL_TYPE_ELEMENT is a composite type keyed "HSQL_TYPE_ELEMENT". The keyword tokens HSQL_TYPE
   * and HSQL_TYPES further down are keyed "TYPE" and "TYPES". None of the three is derived from
   * another.
   */
  static IElementType HSQL_TYPE_ELEMENT = HsqlElementFactory.getCompositeType("HSQL_TYPE_ELEMENT");
  static IElementType HSQL_UNION_EXPRESSION = HsqlElementFactory.getCompositeType("HSQL_UNION_EXPRESSION");
  static IElementType HSQL_UNIQUE_CONSTRAINT_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_UNIQUE_CONSTRAINT_DEFINITION");
  static IElementType HSQL_UNNEST_LATERAL_QUERY_EXPRESSION = HsqlElementFactory.getCompositeType("HSQL_UNNEST_LATERAL_QUERY_EXPRESSION");
  static IElementType HSQL_UPDATE_SET_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_UPDATE_SET_CLAUSE");
  static IElementType HSQL_UPDATE_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_UPDATE_STATEMENT");
  static IElementType HSQL_USING_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_USING_CLAUSE");
  static IElementType HSQL_VALUES_EXPRESSION = HsqlElementFactory.getCompositeType("HSQL_VALUES_EXPRESSION");
  static IElementType HSQL_VARIABLE_DEFINITION = HsqlElementFactory.getCompositeType("HSQL_VARIABLE_DEFINITION");
  static IElementType HSQL_WHERE_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_WHERE_CLAUSE");
  static IElementType HSQL_WHILE_LOOP_STATEMENT = HsqlElementFactory.getCompositeType("HSQL_WHILE_LOOP_STATEMENT");
  /**
   * This is the last composite field. Because interface fields initialize in textual order, all
   * 194 getCompositeType calls finish before the first SqlTokenRegistry.getType call below. If any
   * call here throws, initialization stops at that field and no token lookup runs. The first
   * reader then gets ExceptionInInitializerError, and every later use of the interface gets
   * NoClassDefFoundError.
   */
  static IElementType HSQL_WITH_CLAUSE = HsqlElementFactory.getCompositeType("HSQL_WITH_CLAUSE");

  /**
   * Token fields are keyed by their spelling with no HSQL_ prefix, unlike composite keys. Each
   * token field is named HSQL_ followed by its key, except for six: HSQL_COMMA, HSQL_LEFT_PAREN,
   * HSQL_OP_EQ, HSQL_RIGHT_PAREN and HSQL_SEMICOLON are keyed by a punctuation symbol, and
   * HSQL_STATEMENT_TOKEN is keyed "STATEMENT". These values are not inlined into other classes, so
   * callers always read the field at run time.
   */
  static IElementType HSQL_ACTION = SqlTokenRegistry.getType("ACTION");
  static IElementType HSQL_ADD = SqlTokenRegistry.getType("ADD");
  static IElementType HSQL_ADMIN = SqlTokenRegistry.getType("ADMIN");
  static IElementType HSQL_AFTER = SqlTokenRegistry.getType("AFTER");
  static IElementType HSQL_AGGREGATE = SqlTokenRegistry.getType("AGGREGATE");
  static IElementType HSQL_ALIAS = SqlTokenRegistry.getType("ALIAS");
  static IElementType HSQL_ALL = SqlTokenRegistry.getType("ALL");
  static IElementType HSQL_ALTER = SqlTokenRegistry.getType("ALTER");
  static IElementType HSQL_ALWAYS = SqlTokenRegistry.getType("ALWAYS");
  static IElementType HSQL_AND = SqlTokenRegistry.getType("AND");
  static IElementType HSQL_ARRAY = SqlTokenRegistry.getType("ARRAY");
  static IElementType HSQL_AS = SqlTokenRegistry.getType("AS");
  static IElementType HSQL_ASC = SqlTokenRegistry.getType("ASC");
  static IElementType HSQL_ASENSITIVE = SqlTokenRegistry.getType("ASENSITIVE");
  static IElementType HSQL_ASSERTION = SqlTokenRegistry.getType("ASSERTION");
  static IElementType HSQL_ASSIGNMENT = SqlTokenRegistry.getType("ASSIGNMENT");
  static IElementType HSQL_ATOMIC = SqlTokenRegistry.getType("ATOMIC");
  static IElementType HSQL_AUTHENTICATION = SqlTokenRegistry.getType("AUTHENTICATION");
  static IElementType HSQL_AUTHORIZATION = SqlTokenRegistry.getType("AUTHORIZATION");
  static IElementType HSQL_AUTOCOMMIT = SqlTokenRegistry.getType("AUTOCOMMIT");
  static IElementType HSQL_BACKUP = SqlTokenRegistry.getType("BACKUP");
  static IElementType HSQL_BEFORE = SqlTokenRegistry.getType("BEFORE");
  static IElementType HSQL_BEGIN = SqlTokenRegistry.getType("BEGIN");
  static IElementType HSQL_BIGINT = SqlTokenRegistry.getType("BIGINT");
  static IElementType HSQL_BINARY = SqlTokenRegistry.getType("BINARY");
  static IElementType HSQL_BIT = SqlTokenRegistry.getType("BIT");
  static IElementType HSQL_BLOB = SqlTokenRegistry.getType("BLOB");
  static IElementType HSQL_BLOCKING = SqlTokenRegistry.getType("BLOCKING");
  static IElementType HSQL_BOOLEAN = SqlTokenRegistry.getType("BOOLEAN");
  static IElementType HSQL_BY = SqlTokenRegistry.getType("BY");
  static IElementType HSQL_CACHE = SqlTokenRegistry.getType("CACHE");
  static IElementType HSQL_CACHED = SqlTokenRegistry.getType("CACHED");
  static IElementType HSQL_CALL = SqlTokenRegistry.getType("CALL");
  static IElementType HSQL_CALLED = SqlTokenRegistry.getType("CALLED");
  static IElementType HSQL_CASCADE = SqlTokenRegistry.getType("CASCADE");
  static IElementType HSQL_CASE = SqlTokenRegistry.getType("CASE");
  static IElementType HSQL_CAST = SqlTokenRegistry.getType("CAST");
  static IElementType HSQL_CATALOG = SqlTokenRegistry.getType("CATALOG");
  /**
   * "CHAR", "CHARACTER" and "CHARACTERS" are three distinct keys, giving three fields. Code that
   * should accept any of these spellings must test each field; none is derived from another here.
   */
  static IElementType HSQL_CHAR = SqlTokenRegistry.getType("CHAR");
  static IElementType HSQL_CHARACTER = SqlTokenRegistry.getType("CHARACTER");
  static IElementType HSQL_CHARACTERS = SqlTokenRegistry.getType("CHARACTERS");
  static IElementType HSQL_CHECK = SqlTokenRegistry.getType("CHECK");
  static IElementType HSQL_CHECKPOINT = SqlTokenRegistry.getType("CHECKPOINT");
  static IElementType HSQL_CLASS = SqlTokenRegistry.getType("CLASS");
  static IElementType HSQL_CLOB = SqlTokenRegistry.getType("CLOB");
  static IElementType HSQL_COLLATE = SqlTokenRegistry.getType("COLLATE");
  static IElementType HSQL_COLLATION = SqlTokenRegistry.getType("COLLATION");
  static IElementType HSQL_COLUMN = SqlTokenRegistry.getType("COLUMN");
  /**
   * The key is the comma character itself rather than a word. The field name HSQL_COMMA is
   * therefore the only way to find it by name in this interface, and it sorts by that name between
   * HSQL_COLUMN and HSQL_COMMENT, not by its key.
   */
  static IElementType HSQL_COMMA = SqlTokenRegistry.getType(",");
  static IElementType HSQL_COMMENT = SqlTokenRegistry.getType("COMMENT");
  static IElementType HSQL_COMMIT = SqlTokenRegistry.getType("COMMIT");
  static IElementType HSQL_COMPACT = SqlTokenRegistry.getType("COMPACT");
  static IElementType HSQL_COMPRESSED = SqlTokenRegistry.getType("COMPRESSED");
  static IElementType HSQL_CONCAT = SqlTokenRegistry.getType("CONCAT");
  static IElementType HSQL_CONNECT = SqlTokenRegistry.getType("CONNECT");
  static IElementType HSQL_CONSTRAINT = SqlTokenRegistry.getType("CONSTRAINT");
  static IElementType HSQL_CONTAINS = SqlTokenRegistry.getType("CONTAINS");
  static IElementType HSQL_CONTINUE = SqlTokenRegistry.getType("CONTINUE");
  static IElementType HSQL_CONTROL = SqlTokenRegistry.getType("CONTROL");
  static IElementType HSQL_CONVERT = SqlTokenRegistry.getType("CONVERT");
  static IElementType HSQL_CORRESPONDING = SqlTokenRegistry.getType("CORRESPONDING");
  static IElementType HSQL_CREATE = SqlTokenRegistry.getType("CREATE");
  static IElementType HSQL_CROSS = SqlTokenRegistry.getType("CROSS");
  static IElementType HSQL_CURRENT = SqlTokenRegistry.getType("CURRENT");
  static IElementType HSQL_CURSOR = SqlTokenRegistry.getType("CURSOR");
  static IElementType HSQL_CYCLE = SqlTokenRegistry.getType("CYCLE");
  static IElementType HSQL_DATA = SqlTokenRegistry.getType("DATA");
  static IElementType HSQL_DATABASE = SqlTokenRegistry.getType("DATABASE");
  static IElementType HSQL_DATE = SqlTokenRegistry.getType("DATE");
  static IElementType HSQL_DATETIME = SqlTokenRegistry.getType("DATETIME");
  static IElementType HSQL_DAY = SqlTokenRegistry.getType("DAY");
  static IElementType HSQL_DEC = SqlTokenRegistry.getType("DEC");
  static IElementType HSQL_DECIMAL = SqlTokenRegistry.getType("DECIMAL");
  static IElementType HSQL_DECLARE = SqlTokenRegistry.getType("DECLARE");
  static IElementType HSQL_DEFAULT = SqlTokenRegistry.getType("DEFAULT");
  static IElementType HSQL_DEFAULTS = SqlTokenRegistry.getType("DEFAULTS");
  static IElementType HSQL_DEFERRABLE = SqlTokenRegistry.getType("DEFERRABLE");
  static IElementType HSQL_DEFERRED = SqlTokenRegistry.getType("DEFERRED");
  static IElementType HSQL_DEFINER = SqlTokenRegistry.getType("DEFINER");
  static IElementType HSQL_DEFRAG = SqlTokenRegistry.getType("DEFRAG");
  /**
   * HSQL_DELAY is keyed "DELAY", while HSQL_WRITE_DELAY near the end is keyed by the single string
   * "WRITE_DELAY". They are separate lookups, so a text that spells WRITE_DELAY as one word and
   * one that spells WRITE then DELAY correspond to different fields from this interface.
   */
  static IElementType HSQL_DELAY = SqlTokenRegistry.getType("DELAY");
  static IElementType HSQL_DELETE = SqlTokenRegistry.getType("DELETE");
  static IElementType HSQL_DESC = SqlTokenRegistry.getType("DESC");
  static IElementType HSQL_DETERMINISTIC = SqlTokenRegistry.getType("DETERMINISTIC");
  static IElementType HSQL_DIAGNOSTICS = SqlTokenRegistry.getType("DIAGNOSTICS");
  static IElementType HSQL_DISCONNECT = SqlTokenRegistry.getType("DISCONNECT");
  static IElementType HSQL_DISTINCT = SqlTokenRegistry.getType("DISTINCT");
  static IElementType HSQL_DO = SqlTokenRegistry.getType("DO");
  static IElementType HSQL_DOMAIN = SqlTokenRegistry.getType("DOMAIN");
  static IElementType HSQL_DOUBLE = SqlTokenRegistry.getType("DOUBLE");
  static IElementType HSQL_DROP = SqlTokenRegistry.getType("DROP");
  static IElementType HSQL_DYNAMIC = SqlTokenRegistry.getType("DYNAMIC");
  static IElementType HSQL_EACH = SqlTokenRegistry.getType("EACH");
  static IElementType HSQL_ELSE = SqlTokenRegistry.getType("ELSE");
  static IElementType HSQL_ELSEIF = SqlTokenRegistry.getType("ELSEIF");
  static IElementType HSQL_END = SqlTokenRegistry.getType("END");
  static IElementType HSQL_EVENT = SqlTokenRegistry.getType("EVENT");
  static IElementType HSQL_EXCEPT = SqlTokenRegistry.getType("EXCEPT");
  static IElementType HSQL_EXCLUDING = SqlTokenRegistry.getType("EXCLUDING");
  static IElementType HSQL_EXISTS = SqlTokenRegistry.getType("EXISTS");
  static IElementType HSQL_EXIT = SqlTokenRegistry.getType("EXIT");
  static IElementType HSQL_EXPLAIN = SqlTokenRegistry.getType("EXPLAIN");
  static IElementType HSQL_EXTERNAL = SqlTokenRegistry.getType("EXTERNAL");
  /**
   * HSQL_FALSE, and HSQL_TRUE further down, hold token types for those keywords. They are element
   * type objects obtained from the registry, not Java boolean values, and comparing them with
   * Boolean constants never matches.
   */
  static IElementType HSQL_FALSE = SqlTokenRegistry.getType("FALSE");
  static IElementType HSQL_FETCH = SqlTokenRegistry.getType("FETCH");
  static IElementType HSQL_FILES = SqlTokenRegistry.getType("FILES");
  static IElementType HSQL_FIRST = SqlTokenRegistry.getType("FIRST");
  static IElementType HSQL_FLOAT = SqlTokenRegistry.getType("FLOAT");
  static IElementType HSQL_FOR = SqlTokenRegistry.getType("FOR");
  static IElementType HSQL_FOREIGN = SqlTokenRegistry.getType("FOREIGN");
  static IElementType HSQL_FORMAT = SqlTokenRegistry.getType("FORMAT");
  static IElementType HSQL_FOUND = SqlTokenRegistry.getType("FOUND");
  static IElementType HSQL_FROM = SqlTokenRegistry.getType("FROM");
  static IElementType HSQL_FULL = SqlTokenRegistry.getType("FULL");
  static IElementType HSQL_FUNCTION = SqlTokenRegistry.getType("FUNCTION");
  static IElementType HSQL_GC = SqlTokenRegistry.getType("GC");
  static IElementType HSQL_GENERATED = SqlTokenRegistry.getType("GENERATED");
  static IElementType HSQL_GET = SqlTokenRegistry.getType("GET");
  static IElementType HSQL_GLOBAL = SqlTokenRegistry.getType("GLOBAL");
  static IElementType HSQL_GRANT = SqlTokenRegistry.getType("GRANT");
  static IElementType HSQL_GROUP = SqlTokenRegistry.getType("GROUP");
  static IElementType HSQL_HANDLER = SqlTokenRegistry.getType("HANDLER");
  static IElementType HSQL_HAVING = SqlTokenRegistry.getType("HAVING");
  static IElementType HSQL_HOLD = SqlTokenRegistry.getType("HOLD");
  static IElementType HSQL_HOUR = SqlTokenRegistry.getType("HOUR");
  static IElementType HSQL_IDENTITY = SqlTokenRegistry.getType("IDENTITY");
  static IElementType HSQL_IF = SqlTokenRegistry.getType("IF");
  static IElementType HSQL_IGNORE = SqlTokenRegistry.getType("IGNORE");
  /**
   * "IMMEDIATE" and "IMMEDIATELY" are separate keys, as are "INITIAL" and "INITIALLY" nearby. Each
   * spelling gets its own field and its own registry lookup, and a check against one field does
   * not match the other.
   */
  static IElementType HSQL_IMMEDIATE = SqlTokenRegistry.getType("IMMEDIATE");
  static IElementType HSQL_IMMEDIATELY = SqlTokenRegistry.getType("IMMEDIATELY");
  static IElementType HSQL_IN = SqlTokenRegistry.getType("IN");
  static IElementType HSQL_INCLUDING = SqlTokenRegistry.getType("INCLUDING");
  static IElementType HSQL_INCREMENT = SqlTokenRegistry.getType("INCREMENT");
  static IElementType HSQL_INDEX = SqlTokenRegistry.getType("INDEX");
  static IElementType HSQL_INITIAL = SqlTokenRegistry.getType("INITIAL");
  static IElementType HSQL_INITIALLY = SqlTokenRegistry.getType("INITIALLY");
  static IElementType HSQL_INNER = SqlTokenRegistry.getType("INNER");
  static IElementType HSQL_INOUT = SqlTokenRegistry.getType("INOUT");
  static IElementType HSQL_INPUT = SqlTokenRegistry.getType("INPUT");
  static IElementType HSQL_INSENSITIVE = SqlTokenRegistry.getType("INSENSITIVE");
  static IElementType HSQL_INSERT = SqlTokenRegistry.getType("INSERT");
  static IElementType HSQL_INSTEAD = SqlTokenRegistry.getType("INSTEAD");
  /**
   * HSQL_INT and HSQL_INTEGER are fetched with the different keys "INT" and "INTEGER", so they are
   * two fields. The same holds for HSQL_DEC and HSQL_DECIMAL above. Code meant to accept either
   * spelling must name both.
   */
  static IElementType HSQL_INT = SqlTokenRegistry.getType("INT");
  static IElementType HSQL_INTEGER = SqlTokenRegistry.getType("INTEGER");
  static IElementType HSQL_INTEGRITY = SqlTokenRegistry.getType("INTEGRITY");
  static IElementType HSQL_INTERSECT = SqlTokenRegistry.getType("INTERSECT");
  static IElementType HSQL_INTERVAL = SqlTokenRegistry.getType("INTERVAL");
  static IElementType HSQL_INTO = SqlTokenRegistry.getType("INTO");
  static IElementType HSQL_INVOKER = SqlTokenRegistry.getType("INVOKER");
  static IElementType HSQL_IS = SqlTokenRegistry.getType("IS");
  static IElementType HSQL_ITERATE = SqlTokenRegistry.getType("ITERATE");
  static IElementType HSQL_JAVA = SqlTokenRegistry.getType("JAVA");
  static IElementType HSQL_JOIN = SqlTokenRegistry.getType("JOIN");
  static IElementType HSQL_KEY = SqlTokenRegistry.getType("KEY");
  static IElementType HSQL_LANGUAGE = SqlTokenRegistry.getType("LANGUAGE");
  static IElementType HSQL_LARGE = SqlTokenRegistry.getType("LARGE");
  static IElementType HSQL_LAST = SqlTokenRegistry.getType("LAST");
  static IElementType HSQL_LATERAL = SqlTokenRegistry.getType("LATERAL");
  static IElementType HSQL_LEAVE = SqlTokenRegistry.getType("LEAVE");
  static IElementType HSQL_LEFT = SqlTokenRegistry.getType("LEFT");
  /**
   * The key is the open-parenthesis character. The field sorts by its name, between HSQL_LEFT and
   * HSQL_LEVEL, because "LEFT_" beats "LEV" at the third letter, 'F' below 'V'. Its matching
   * close-parenthesis field is HSQL_RIGHT_PAREN.
   */
  static IElementType HSQL_LEFT_PAREN = SqlTokenRegistry.getType("(");
  static IElementType HSQL_LEVEL = SqlTokenRegistry.getType("LEVEL");
  static IElementType HSQL_LIKE = SqlTokenRegistry.getType("LIKE");
  static IElementType HSQL_LIMIT = SqlTokenRegistry.getType("LIMIT");
  static IElementType HSQL_LOB = SqlTokenRegistry.getType("LOB");
  static IElementType HSQL_LOCAL = SqlTokenRegistry.getType("LOCAL");
  static IElementType HSQL_LOCKS = SqlTokenRegistry.getType("LOCKS");
  static IElementType HSQL_LOG = SqlTokenRegistry.getType("LOG");
  static IElementType HSQL_LONGVARBINARY = SqlTokenRegistry.getType("LONGVARBINARY");
  static IElementType HSQL_LONGVARCHAR = SqlTokenRegistry.getType("LONGVARCHAR");
  static IElementType HSQL_LOOP = SqlTokenRegistry.getType("LOOP");
  static IElementType HSQL_MATCH = SqlTokenRegistry.getType("MATCH");
  static IElementType HSQL_MATCHED = SqlTokenRegistry.getType("MATCHED");
  static IElementType HSQL_MAX = SqlTokenRegistry.getType("MAX");
  static IElementType HSQL_MAXVALUE = SqlTokenRegistry.getType("MAXVALUE");
  static IElementType HSQL_MEMORY = SqlTokenRegistry.getType("MEMORY");
  static IElementType HSQL_MERGE = SqlTokenRegistry.getType("MERGE");
  static IElementType HSQL_MILLIS = SqlTokenRegistry.getType("MILLIS");
  static IElementType HSQL_MINUTE = SqlTokenRegistry.getType("MINUTE");
  static IElementType HSQL_MINVALUE = SqlTokenRegistry.getType("MINVALUE");
  static IElementType HSQL_MODIFIES = SqlTokenRegistry.getType("MODIFIES");
  static IElementType HSQL_MONTH = SqlTokenRegistry.getType("MONTH");
  static IElementType HSQL_MVCC = SqlTokenRegistry.getType("MVCC");
  static IElementType HSQL_MVLOCKS = SqlTokenRegistry.getType("MVLOCKS");
  static IElementType HSQL_MYS = SqlTokenRegistry.getType("MYS");
  static IElementType HSQL_NAME = SqlTokenRegistry.getType("NAME");
  static IElementType HSQL_NAMES = SqlTokenRegistry.getType("NAMES");
  static IElementType HSQL_NATURAL = SqlTokenRegistry.getType("NATURAL");
  static IElementType HSQL_NEW = SqlTokenRegistry.getType("NEW");
  static IElementType HSQL_NEXT = SqlTokenRegistry.getType("NEXT");
  static IElementType HSQL_NIO = SqlTokenRegistry.getType("NIO");
  static IElementType HSQL_NO = SqlTokenRegistry.getType("NO");
  static IElementType HSQL_NONE = SqlTokenRegistry.getType("NONE");
  static IElementType HSQL_NOT = SqlTokenRegistry.getType("NOT");
  static IElementType HSQL_NOWAIT = SqlTokenRegistry.getType("NOWAIT");
  /**
   * HSQL_NULL holds the token type registered for the keyword spelling "NULL"; the field itself is
   * not a Java null reference once initialization has run. HSQL_NULLS on the next line is keyed
   * "NULLS" and is a separate type.
   */
  static IElementType HSQL_NULL = SqlTokenRegistry.getType("NULL");
  static IElementType HSQL_NULLS = SqlTokenRegistry.getType("NULLS");
  static IElementType HSQL_NUMERIC = SqlTokenRegistry.getType("NUMERIC");
  static IElementType HSQL_OBJECT = SqlTokenRegistry.getType("OBJECT");
  static IElementType HSQL_OCTETS = SqlTokenRegistry.getType("OCTETS");
  static IElementType HSQL_OF = SqlTokenRegistry.getType("OF");
  static IElementType HSQL_OFFSET = SqlTokenRegistry.getType("OFFSET");
  static IElementType HSQL_OLD = SqlTokenRegistry.getType("OLD");
  static IElementType HSQL_ON = SqlTokenRegistry.getType("ON");
  static IElementType HSQL_ONLY = SqlTokenRegistry.getType("ONLY");
  /**
   * The key is the single equals sign. The field name HSQL_OP_EQ places it between HSQL_ONLY and
   * HSQL_ORA in ASCII order: "OP" follows "ON" and precedes "OR". This is the only operator symbol
   * fetched in this interface.
   */
  static IElementType HSQL_OP_EQ = SqlTokenRegistry.getType("=");
  static IElementType HSQL_ORA = SqlTokenRegistry.getType("ORA");
  static IElementType HSQL_ORDER = SqlTokenRegistry.getType("ORDER");
  static IElementType HSQL_ORDINALITY = SqlTokenRegistry.getType("ORDINALITY");
  static IElementType HSQL_OTHER = SqlTokenRegistry.getType("OTHER");
  static IElementType HSQL_OUT = SqlTokenRegistry.getType("OUT");
  static IElementType HSQL_OUTER = SqlTokenRegistry.getType("OUTER");
  static IElementType HSQL_OVERRIDING = SqlTokenRegistry.getType("OVERRIDING");
  static IElementType HSQL_PAD = SqlTokenRegistry.getType("PAD");
  static IElementType HSQL_PARAMETER = SqlTokenRegistry.getType("PARAMETER");
  static IElementType HSQL_PARTIAL = SqlTokenRegistry.getType("PARTIAL");
  static IElementType HSQL_PASSWORD = SqlTokenRegistry.getType("PASSWORD");
  static IElementType HSQL_PLAN = SqlTokenRegistry.getType("PLAN");
  static IElementType HSQL_PRECISION = SqlTokenRegistry.getType("PRECISION");
  static IElementType HSQL_PRESERVE = SqlTokenRegistry.getType("PRESERVE");
  static IElementType HSQL_PRIMARY = SqlTokenRegistry.getType("PRIMARY");
  static IElementType HSQL_PROCEDURE = SqlTokenRegistry.getType("PROCEDURE");
  static IElementType HSQL_PROPERTY = SqlTokenRegistry.getType("PROPERTY");
  static IElementType HSQL_QUEUE = SqlTokenRegistry.getType("QUEUE");
  static IElementType HSQL_RAW = SqlTokenRegistry.getType("RAW");
  /**
   * "READ", "READONLY" and "READS" are three keys and three fields. READONLY is registered as one
   * unbroken spelling, unrelated to the separate READ and ONLY fields.
   */
  static IElementType HSQL_READ = SqlTokenRegistry.getType("READ");
  static IElementType HSQL_READONLY = SqlTokenRegistry.getType("READONLY");
  static IElementType HSQL_READS = SqlTokenRegistry.getType("READS");
  static IElementType HSQL_REAL = SqlTokenRegistry.getType("REAL");
  static IElementType HSQL_RECURSIVE = SqlTokenRegistry.getType("RECURSIVE");
  static IElementType HSQL_REFERENCES = SqlTokenRegistry.getType("REFERENCES");
  static IElementType HSQL_REFERENCING = SqlTokenRegistry.getType("REFERENCING");
  static IElementType HSQL_REFERENTIAL = SqlTokenRegistry.getType("REFERENTIAL");
  /**
   * The key "REFERENTIAL_INTEGRITY" is a single string containing an underscore. It is a separate
   * registry entry from "REFERENTIAL" on the line above and from "INTEGRITY" earlier. ASCII order
   * puts it right after HSQL_REFERENTIAL because the longer name only extends the shorter one.
   */
  static IElementType HSQL_REFERENTIAL_INTEGRITY = SqlTokenRegistry.getType("REFERENTIAL_INTEGRITY");
  static IElementType HSQL_RENAME = SqlTokenRegistry.getType("RENAME");
  static IElementType HSQL_REPEAT = SqlTokenRegistry.getType("REPEAT");
  static IElementType HSQL_RESIGNAL = SqlTokenRegistry.getType("RESIGNAL");
  static IElementType HSQL_RESTART = SqlTokenRegistry.getType("RESTART");
  static IElementType HSQL_RESTRICT = SqlTokenRegistry.getType("RESTRICT");
  static IElementType HSQL_RESULT = SqlTokenRegistry.getType("RESULT");
  static IElementType HSQL_RETURN = SqlTokenRegistry.getType("RETURN");
  static IElementType HSQL_RETURNS = SqlTokenRegistry.getType("RETURNS");
  static IElementType HSQL_REVOKE = SqlTokenRegistry.getType("REVOKE");
  static IElementType HSQL_RIGHT = SqlTokenRegistry.getType("RIGHT");
  /**
   * The key is the close-parenthesis character, the counterpart of HSQL_LEFT_PAREN. Its name sorts
   * right after HSQL_RIGHT because it only extends that name, and before HSQL_ROLE because 'I' is
   * below 'O'.
   */
  static IElementType HSQL_RIGHT_PAREN = SqlTokenRegistry.getType(")");
  static IElementType HSQL_ROLE = SqlTokenRegistry.getType("ROLE");
  static IElementType HSQL_ROLLBACK = SqlTokenRegistry.getType("ROLLBACK");
  static IElementType HSQL_ROUTINE = SqlTokenRegistry.getType("ROUTINE");
  static IElementType HSQL_ROW = SqlTokenRegistry.getType("ROW");
  static IElementType HSQL_ROWS = SqlTokenRegistry.getType("ROWS");
  /**
   * HSQL_ROW, HSQL_ROWS and HSQL_ROW_COUNT are three keys. They appear in that order because "ROW"
   * is a prefix of the others, and 'S' (0x53) sorts below '_' (0x5F). The key "ROW_COUNT" keeps
   * its underscore and is not built from "ROW".
   */
  static IElementType HSQL_ROW_COUNT = SqlTokenRegistry.getType("ROW_COUNT");
  static IElementType HSQL_SAVEPOINT = SqlTokenRegistry.getType("SAVEPOINT");
  static IElementType HSQL_SCALE = SqlTokenRegistry.getType("SCALE");
  static IElementType HSQL_SCHEMA = SqlTokenRegistry.getType("SCHEMA");
  static IElementType HSQL_SCRIPT = SqlTokenRegistry.getType("SCRIPT");
  static IElementType HSQL_SCRIPTFORMAT = SqlTokenRegistry.getType("SCRIPTFORMAT");
  static IElementType HSQL_SCROLL = SqlTokenRegistry.getType("SCROLL");
  static IElementType HSQL_SECOND = SqlTokenRegistry.getType("SECOND");
  static IElementType HSQL_SECURITY = SqlTokenRegistry.getType("SECURITY");
  static IElementType HSQL_SELECT = SqlTokenRegistry.getType("SELECT");
  /**
   * The key is the semicolon character. The field sorts by name between HSQL_SELECT and
   * HSQL_SENSITIVE: after "SE", 'L' is below 'M', which is below 'N'.
   */
  static IElementType HSQL_SEMICOLON = SqlTokenRegistry.getType(";");
  static IElementType HSQL_SENSITIVE = SqlTokenRegistry.getType("SENSITIVE");
  static IElementType HSQL_SEQUENCE = SqlTokenRegistry.getType("SEQUENCE");
  /**
   * HSQL_SET is the keyword token keyed "SET". HSQL_SETS on the next line is keyed "SETS". The
   * composite HSQL_SET_STATEMENT and HSQL_PL_SET_STATEMENT are unrelated values from the other
   * factory.
   */
  static IElementType HSQL_SET = SqlTokenRegistry.getType("SET");
  static IElementType HSQL_SETS = SqlTokenRegistry.getType("SETS");
  static IElementType HSQL_SHUTDOWN = SqlTokenRegistry.getType("SHUTDOWN");
  static IElementType HSQL_SIGNAL = SqlTokenRegistry.getType("SIGNAL");
  static IElementType HSQL_SIMPLE = SqlTokenRegistry.getType("SIMPLE");
  static IElementType HSQL_SIZE = SqlTokenRegistry.getType("SIZE");
  static IElementType HSQL_SMALLINT = SqlTokenRegistry.getType("SMALLINT");
  static IElementType HSQL_SOURCE = SqlTokenRegistry.getType("SOURCE");
  static IElementType HSQL_SPACE = SqlTokenRegistry.getType("SPACE");
  static IElementType HSQL_SPECIFIC = SqlTokenRegistry.getType("SPECIFIC");
  static IElementType HSQL_SQL = SqlTokenRegistry.getType("SQL");
  static IElementType HSQL_SQLEXCEPTION = SqlTokenRegistry.getType("SQLEXCEPTION");
  static IElementType HSQL_SQLSTATE = SqlTokenRegistry.getType("SQLSTATE");
  static IElementType HSQL_SQLWARNING = SqlTokenRegistry.getType("SQLWARNING");
  static IElementType HSQL_START = SqlTokenRegistry.getType("START");
  /**
   * The name carries the _TOKEN suffix because HSQL_STATEMENT is already the composite type
   * declared above, while the key stays the plain spelling "STATEMENT". Renaming either field to
   * the other's name would not compile. A reader searching for the keyword by the HSQL_ plus key
   * pattern will not find this field under HSQL_STATEMENT.
   */
  static IElementType HSQL_STATEMENT_TOKEN = SqlTokenRegistry.getType("STATEMENT");
  static IElementType HSQL_STYLE = SqlTokenRegistry.getType("STYLE");
  static IElementType HSQL_SYNTAX = SqlTokenRegistry.getType("SYNTAX");
  static IElementType HSQL_SYSTEM = SqlTokenRegistry.getType("SYSTEM");
  static IElementType HSQL_TABLE = SqlTokenRegistry.getType("TABLE");
  static IElementType HSQL_TDC = SqlTokenRegistry.getType("TDC");
  static IElementType HSQL_TEMP = SqlTokenRegistry.getType("TEMP");
  static IElementType HSQL_TEMPORARY = SqlTokenRegistry.getType("TEMPORARY");
  static IElementType HSQL_TEXT = SqlTokenRegistry.getType("TEXT");
  static IElementType HSQL_THEN = SqlTokenRegistry.getType("THEN");
  static IElementType HSQL_TIME = SqlTokenRegistry.getType("TIME");
  static IElementType HSQL_TIMESTAMP = SqlTokenRegistry.getType("TIMESTAMP");
  static IElementType HSQL_TINYINT = SqlTokenRegistry.getType("TINYINT");
  static IElementType HSQL_TO = SqlTokenRegistry.getType("TO");
  static IElementType HSQL_TRANSACTION = SqlTokenRegistry.getType("TRANSACTION");
  static IElementType HSQL_TRANSLATE = SqlTokenRegistry.getType("TRANSLATE");
  static IElementType HSQL_TRANSLATION = SqlTokenRegistry.getType("TRANSLATION");
  static IElementType HSQL_TRIGGER = SqlTokenRegistry.getType("TRIGGER");
  static IElementType HSQL_TRUE = SqlTokenRegistry.getType("TRUE");
  static IElementType HSQL_TRUNCATE = SqlTokenRegistry.getType("TRUNCATE");
  static IElementType HSQL_TTY = SqlTokenRegistry.getType("TTY");
  /**
   * HSQL_TYPE is keyed "TYPE" and HSQL_TYPES is keyed "TYPES". Neither is the composite
   * HSQL_TYPE_ELEMENT declared above, even though the names overlap.
   */
  static IElementType HSQL_TYPE = SqlTokenRegistry.getType("TYPE");
  static IElementType HSQL_TYPES = SqlTokenRegistry.getType("TYPES");
  static IElementType HSQL_UNDO = SqlTokenRegistry.getType("UNDO");
  static IElementType HSQL_UNION = SqlTokenRegistry.getType("UNION");
  static IElementType HSQL_UNIQUE = SqlTokenRegistry.getType("UNIQUE");
  static IElementType HSQL_UNNEST = SqlTokenRegistry.getType("UNNEST");
  static IElementType HSQL_UNTIL = SqlTokenRegistry.getType("UNTIL");
  static IElementType HSQL_UPDATE = SqlTokenRegistry.getType("UPDATE");
  static IElementType HSQL_USER = SqlTokenRegistry.getType("USER");
  static IElementType HSQL_USING = SqlTokenRegistry.getType("USING");
  static IElementType HSQL_VALUE = SqlTokenRegistry.getType("VALUE");
  static IElementType HSQL_VALUES = SqlTokenRegistry.getType("VALUES");
  static IElementType HSQL_VARBINARY = SqlTokenRegistry.getType("VARBINARY");
  static IElementType HSQL_VARCHAR = SqlTokenRegistry.getType("VARCHAR");
  static IElementType HSQL_VARYING = SqlTokenRegistry.getType("VARYING");
  static IElementType HSQL_VIEW = SqlTokenRegistry.getType("VIEW");
  static IElementType HSQL_WHEN = SqlTokenRegistry.getType("WHEN");
  static IElementType HSQL_WHERE = SqlTokenRegistry.getType("WHERE");
  static IElementType HSQL_WHILE = SqlTokenRegistry.getType("WHILE");
  static IElementType HSQL_WITH = SqlTokenRegistry.getType("WITH");
  static IElementType HSQL_WITHOUT = SqlTokenRegistry.getType("WITHOUT");
  static IElementType HSQL_WORK = SqlTokenRegistry.getType("WORK");
  static IElementType HSQL_WRITE = SqlTokenRegistry.getType("WRITE");
  /**
   * The key "WRITE_DELAY" is one string and is distinct from "WRITE" on the line above and from
   * "DELAY" earlier. The name sorts after HSQL_WRITE because it only extends it.
   */
  static IElementType HSQL_WRITE_DELAY = SqlTokenRegistry.getType("WRITE_DELAY");
  static IElementType HSQL_YEAR = SqlTokenRegistry.getType("YEAR");
  /**
   * This is the last field. When its lookup returns, all 519 fields are set and interface
   * initialization is complete. A class that merely implements HsqlTypes does not trigger any of
   * these lookups until code reads one of the fields.
   */
  static IElementType HSQL_ZONE = SqlTokenRegistry.getType("ZONE");
}
