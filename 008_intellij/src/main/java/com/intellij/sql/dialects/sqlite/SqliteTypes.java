/*
 * Declares the IntelliJ IElementType constants that the SQLite dialect uses to label syntax tree
 * nodes and the tokens inside them. There are two groups of fields. Composite node types come from
 * SqliteElementFactory.getCompositeType, called with a string equal to the field's own name. Token
 * types come from SqlTokenRegistry.getType, keyed by a keyword's spelling or a punctuation
 * character. Interface fields are implicitly static, and these are not compile-time constants, so
 * reading any one of them initializes the whole interface and runs every call in textual order,
 * composite group first. Each field is final, so it keeps one object for as long as the interface
 * stays loaded, and callers can compare an element's type against it directly.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.util.SqlTokenRegistry;
import org.jetbrains.annotations.NotNull;

/**
 * The interface declares only fields and no methods, so implementing it brings in the constants
 * for unqualified use and imposes no obligations. Writing SqliteTypes.NAME works just as well from
 * any class.
 */
public interface SqliteTypes {

  /**
   * The composite group starts here and runs alphabetically by field name. Each argument repeats
   * its field name exactly, character for character, so the text handed to the factory and the
   * constant holding its result stay paired. When adding a kind, keep both spellings identical and
   * place the line alphabetically. If any factory call throws, initialization of the whole
   * interface fails with ExceptionInInitializerError. Every later access then fails with
   * NoClassDefFoundError, and the initializers are not run again.
   */
  public final static @NotNull IElementType SQLITE_ALTER_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_ALTER_STATEMENT");
  public final static @NotNull IElementType SQLITE_ALTER_TABLE_INSTRUCTION = SqliteElementFactory.getCompositeType("SQLITE_ALTER_TABLE_INSTRUCTION");
  /**
   * SQLITE_ALTER_STATEMENT and SQLITE_ALTER_TABLE_STATEMENT come from separate factory calls with
   * different names. Code that must recognise either one has to test against both constants;
   * matching one does not cover the other.
   */
  public final static @NotNull IElementType SQLITE_ALTER_TABLE_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_ALTER_TABLE_STATEMENT");
  public final static @NotNull IElementType SQLITE_ANALYZE_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_ANALYZE_STATEMENT");
  public final static @NotNull IElementType SQLITE_ASC_DESC_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_ASC_DESC_CLAUSE");
  public final static @NotNull IElementType SQLITE_BEGIN_TRANSACTION_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_BEGIN_TRANSACTION_STATEMENT");
  /**
   * Several kinds come in a table-level form and a COLUMN_ form: CHECK, DEFAULT, FOREIGN_KEY,
   * PRIMARY_KEY and UNIQUE. Each form is its own factory call. A check that should accept either
   * form needs both constants.
   */
  public final static @NotNull IElementType SQLITE_CHECK_CONSTRAINT_DEFINITION = SqliteElementFactory.getCompositeType("SQLITE_CHECK_CONSTRAINT_DEFINITION");
  public final static @NotNull IElementType SQLITE_COLLATE_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_COLLATE_CLAUSE");
  public final static @NotNull IElementType SQLITE_COLUMN_CHECK_CONSTRAINT_DEFINITION = SqliteElementFactory.getCompositeType("SQLITE_COLUMN_CHECK_CONSTRAINT_DEFINITION");
  /**
   * SQLITE_COLUMN_COLLATE_CONSTRAINT_DEFINITION has no table-level partner with a matching name.
   * The nearest other constant is SQLITE_COLLATE_CLAUSE, and it is a distinct call with a
   * different name.
   */
  public final static @NotNull IElementType SQLITE_COLUMN_COLLATE_CONSTRAINT_DEFINITION = SqliteElementFactory.getCompositeType("SQLITE_COLUMN_COLLATE_CONSTRAINT_DEFINITION");
  public final static @NotNull IElementType SQLITE_COLUMN_DEFAULT_CONSTRAINT_DEFINITION = SqliteElementFactory.getCompositeType("SQLITE_COLUMN_DEFAULT_CONSTRAINT_DEFINITION");
  public final static @NotNull IElementType SQLITE_COLUMN_DEFINITION = SqliteElementFactory.getCompositeType("SQLITE_COLUMN_DEFINITION");
  public final static @NotNull IElementType SQLITE_COLUMN_FOREIGN_KEY_DEFINITION = SqliteElementFactory.getCompositeType("SQLITE_COLUMN_FOREIGN_KEY_DEFINITION");
  /**
   * SQLITE_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION has no counterpart without the COLUMN_ prefix in
   * this group. It is the one COLUMN_ constraint kind that appears in column form only.
   */
  public final static @NotNull IElementType SQLITE_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION = SqliteElementFactory.getCompositeType("SQLITE_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION");
  public final static @NotNull IElementType SQLITE_COLUMN_PRIMARY_KEY_DEFINITION = SqliteElementFactory.getCompositeType("SQLITE_COLUMN_PRIMARY_KEY_DEFINITION");
  public final static @NotNull IElementType SQLITE_COLUMN_UNIQUE_CONSTRAINT_DEFINITION = SqliteElementFactory.getCompositeType("SQLITE_COLUMN_UNIQUE_CONSTRAINT_DEFINITION");
  public final static @NotNull IElementType SQLITE_COMMIT_TRANSACTION_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_COMMIT_TRANSACTION_STATEMENT");
  public final static @NotNull IElementType SQLITE_CONFLICT_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_CONFLICT_CLAUSE");
  public final static @NotNull IElementType SQLITE_CONSTRAINT_CHARACTERISTIC_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_CONSTRAINT_CHARACTERISTIC_CLAUSE");
  public final static @NotNull IElementType SQLITE_CREATE_INDEX_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_CREATE_INDEX_STATEMENT");
  public final static @NotNull IElementType SQLITE_CREATE_SAVEPOINT_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_CREATE_SAVEPOINT_STATEMENT");
  public final static @NotNull IElementType SQLITE_CREATE_SCHEMA_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_CREATE_SCHEMA_STATEMENT");
  /**
   * SQLITE_CREATE_STATEMENT sits beside the specific CREATE_INDEX, CREATE_SAVEPOINT,
   * CREATE_SCHEMA, CREATE_TABLE, CREATE_TRIGGER, CREATE_VIEW and CREATE_VIRTUAL_TABLE constants.
   * It is not a superset of them. Each is fetched under its own name, so a test for one says
   * nothing about the others.
   */
  public final static @NotNull IElementType SQLITE_CREATE_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_CREATE_STATEMENT");
  public final static @NotNull IElementType SQLITE_CREATE_TABLE_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_CREATE_TABLE_STATEMENT");
  public final static @NotNull IElementType SQLITE_CREATE_TRIGGER_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_CREATE_TRIGGER_STATEMENT");
  public final static @NotNull IElementType SQLITE_CREATE_VIEW_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_CREATE_VIEW_STATEMENT");
  public final static @NotNull IElementType SQLITE_CREATE_VIRTUAL_TABLE_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_CREATE_VIRTUAL_TABLE_STATEMENT");
  /**
   * SQLITE_DDL_STATEMENT, and later SQLITE_DML_STATEMENT and SQLITE_DML_INSTRUCTION, carry broader
   * names than the statement kinds around them. Like every entry here, each is a single factory
   * call with its own string. Nothing in this interface links them to the more specific constants.
   */
  public final static @NotNull IElementType SQLITE_DDL_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_DDL_STATEMENT");
  public final static @NotNull IElementType SQLITE_DEFAULT_CONSTRAINT_DEFINITION = SqliteElementFactory.getCompositeType("SQLITE_DEFAULT_CONSTRAINT_DEFINITION");
  public final static @NotNull IElementType SQLITE_DEFAULT_VALUES_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_DEFAULT_VALUES_CLAUSE");
  public final static @NotNull IElementType SQLITE_DELETE_FROM_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_DELETE_FROM_CLAUSE");
  public final static @NotNull IElementType SQLITE_DELETE_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_DELETE_STATEMENT");
  public final static @NotNull IElementType SQLITE_DETACH_DATABASE_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_DETACH_DATABASE_STATEMENT");
  public final static @NotNull IElementType SQLITE_DML_INSTRUCTION = SqliteElementFactory.getCompositeType("SQLITE_DML_INSTRUCTION");
  public final static @NotNull IElementType SQLITE_DML_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_DML_STATEMENT");
  public final static @NotNull IElementType SQLITE_DROP_INDEX_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_DROP_INDEX_STATEMENT");
  /**
   * SQLITE_DROP_STATEMENT and the DROP_INDEX, DROP_TABLE, DROP_TRIGGER and DROP_VIEW constants
   * follow the same pattern as the CREATE family: one general name and several specific names,
   * each fetched separately.
   */
  public final static @NotNull IElementType SQLITE_DROP_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_DROP_STATEMENT");
  public final static @NotNull IElementType SQLITE_DROP_TABLE_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_DROP_TABLE_STATEMENT");
  public final static @NotNull IElementType SQLITE_DROP_TRIGGER_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_DROP_TRIGGER_STATEMENT");
  public final static @NotNull IElementType SQLITE_DROP_VIEW_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_DROP_VIEW_STATEMENT");
  public final static @NotNull IElementType SQLITE_EXPLAIN_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_EXPLAIN_STATEMENT");
  /**
   * SQLITE_EXPRESSION is fetched under the plain name, apart from the more specific expression
   * kinds. Those are INTERSECT, JOIN, PARENTHESIZED_JOIN, PARENTHESIZED_QUERY, QUERY,
   * SIMPLE_QUERY, TABLE, UNION and VALUES, each with the _EXPRESSION suffix.
   */
  public final static @NotNull IElementType SQLITE_EXPRESSION = SqliteElementFactory.getCompositeType("SQLITE_EXPRESSION");
  public final static @NotNull IElementType SQLITE_FALLBACK_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_FALLBACK_CLAUSE");
  public final static @NotNull IElementType SQLITE_FOREIGN_KEY_DEFINITION = SqliteElementFactory.getCompositeType("SQLITE_FOREIGN_KEY_DEFINITION");
  public final static @NotNull IElementType SQLITE_FROM_ALIAS_DEFINITION = SqliteElementFactory.getCompositeType("SQLITE_FROM_ALIAS_DEFINITION");
  public final static @NotNull IElementType SQLITE_FROM_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_FROM_CLAUSE");
  public final static @NotNull IElementType SQLITE_GROUP_BY_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_GROUP_BY_CLAUSE");
  public final static @NotNull IElementType SQLITE_HAVING_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_HAVING_CLAUSE");
  /**
   * SQLITE_IF_EXISTS_CLAUSE and SQLITE_IF_NOT_EXISTS_CLAUSE are composite kinds. The tokens
   * SQLITE_IF, SQLITE_NOT and SQLITE_EXISTS further down are separate token lookups. A shared word
   * in the name does not relate a composite constant to a token constant.
   */
  public final static @NotNull IElementType SQLITE_IF_EXISTS_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_IF_EXISTS_CLAUSE");
  public final static @NotNull IElementType SQLITE_IF_NOT_EXISTS_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_IF_NOT_EXISTS_CLAUSE");
  public final static @NotNull IElementType SQLITE_INDEXED_BY_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_INDEXED_BY_CLAUSE");
  public final static @NotNull IElementType SQLITE_INSERT_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_INSERT_STATEMENT");
  public final static @NotNull IElementType SQLITE_INTERSECT_EXPRESSION = SqliteElementFactory.getCompositeType("SQLITE_INTERSECT_EXPRESSION");
  public final static @NotNull IElementType SQLITE_JOIN_CONDITION_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_JOIN_CONDITION_CLAUSE");
  public final static @NotNull IElementType SQLITE_JOIN_EXPRESSION = SqliteElementFactory.getCompositeType("SQLITE_JOIN_EXPRESSION");
  public final static @NotNull IElementType SQLITE_LIMIT_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_LIMIT_CLAUSE");
  public final static @NotNull IElementType SQLITE_ORDER_BY_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_ORDER_BY_CLAUSE");
  /**
   * SQLITE_OTHER_STATEMENT and SQLITE_STATEMENT are two distinct factory names. Neither one covers
   * the statement kinds listed around it.
   */
  public final static @NotNull IElementType SQLITE_OTHER_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_OTHER_STATEMENT");
  public final static @NotNull IElementType SQLITE_PARENTHESIZED_JOIN_EXPRESSION = SqliteElementFactory.getCompositeType("SQLITE_PARENTHESIZED_JOIN_EXPRESSION");
  public final static @NotNull IElementType SQLITE_PARENTHESIZED_QUERY_EXPRESSION = SqliteElementFactory.getCompositeType("SQLITE_PARENTHESIZED_QUERY_EXPRESSION");
  public final static @NotNull IElementType SQLITE_PRAGMA_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_PRAGMA_STATEMENT");
  public final static @NotNull IElementType SQLITE_PRIMARY_KEY_DEFINITION = SqliteElementFactory.getCompositeType("SQLITE_PRIMARY_KEY_DEFINITION");
  public final static @NotNull IElementType SQLITE_QUERY_EXPRESSION = SqliteElementFactory.getCompositeType("SQLITE_QUERY_EXPRESSION");
  public final static @NotNull IElementType SQLITE_RAISE_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_RAISE_STATEMENT");
  public final static @NotNull IElementType SQLITE_REFERENCE_LIST = SqliteElementFactory.getCompositeType("SQLITE_REFERENCE_LIST");
  public final static @NotNull IElementType SQLITE_REINDEX_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_REINDEX_STATEMENT");
  public final static @NotNull IElementType SQLITE_RELEASE_SAVEPOINT_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_RELEASE_SAVEPOINT_STATEMENT");
  public final static @NotNull IElementType SQLITE_RENAME_TO_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_RENAME_TO_CLAUSE");
  public final static @NotNull IElementType SQLITE_ROLLBACK_TRANSACTION_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_ROLLBACK_TRANSACTION_STATEMENT");
  public final static @NotNull IElementType SQLITE_SELECT_ALIAS_DEFINITION = SqliteElementFactory.getCompositeType("SQLITE_SELECT_ALIAS_DEFINITION");
  public final static @NotNull IElementType SQLITE_SELECT_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_SELECT_CLAUSE");
  public final static @NotNull IElementType SQLITE_SELECT_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_SELECT_STATEMENT");
  public final static @NotNull IElementType SQLITE_SIMPLE_QUERY_EXPRESSION = SqliteElementFactory.getCompositeType("SQLITE_SIMPLE_QUERY_EXPRESSION");
  /**
   * SQLITE_STATEMENT falls among the S entries purely by alphabet. Its position says nothing about
   * how it relates to the other statement constants.
   */
  public final static @NotNull IElementType SQLITE_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_STATEMENT");
  public final static @NotNull IElementType SQLITE_TABLE_COLUMN_LIST = SqliteElementFactory.getCompositeType("SQLITE_TABLE_COLUMN_LIST");
  public final static @NotNull IElementType SQLITE_TABLE_EXPRESSION = SqliteElementFactory.getCompositeType("SQLITE_TABLE_EXPRESSION");
  public final static @NotNull IElementType SQLITE_TABLE_REFERENCE = SqliteElementFactory.getCompositeType("SQLITE_TABLE_REFERENCE");
  public final static @NotNull IElementType SQLITE_TRIGGERED_WHEN_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_TRIGGERED_WHEN_CLAUSE");
  public final static @NotNull IElementType SQLITE_TYPE_ELEMENT = SqliteElementFactory.getCompositeType("SQLITE_TYPE_ELEMENT");
  public final static @NotNull IElementType SQLITE_UNION_EXPRESSION = SqliteElementFactory.getCompositeType("SQLITE_UNION_EXPRESSION");
  public final static @NotNull IElementType SQLITE_UNIQUE_CONSTRAINT_DEFINITION = SqliteElementFactory.getCompositeType("SQLITE_UNIQUE_CONSTRAINT_DEFINITION");
  public final static @NotNull IElementType SQLITE_UPDATE_SET_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_UPDATE_SET_CLAUSE");
  public final static @NotNull IElementType SQLITE_UPDATE_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_UPDATE_STATEMENT");
  public final static @NotNull IElementType SQLITE_USING_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_USING_CLAUSE");
  public final static @NotNull IElementType SQLITE_VACUUM_STATEMENT = SqliteElementFactory.getCompositeType("SQLITE_VACUUM_STATEMENT");
  public final static @NotNull IElementType SQLITE_VALUES_EXPRESSION = SqliteElementFactory.getCompositeType("SQLITE_VALUES_EXPRESSION");
  /**
   * This is the last composite entry. The factory call on the right decides which group a constant
   * belongs to, not its place in the file. For example, SQLITE_ALTER below is a token even though
   * SQLITE_ALTER_STATEMENT above is composite.
   */
  public final static @NotNull IElementType SQLITE_WHERE_CLAUSE = SqliteElementFactory.getCompositeType("SQLITE_WHERE_CLAUSE");

  /**
   * The token group starts here. Unlike the composite group, the lookup key is the bare text
   * without the SQLITE_ prefix, so each keyword field and its argument differ by exactly that
   * prefix. For example, SQLITE_ABORT passes "ABORT". Keys are upper case, as in the field names.
   * If two dialects pass the same key, the registry alone decides whether they receive the same
   * object.
   */
  public final static @NotNull IElementType SQLITE_ABORT = SqlTokenRegistry.getType("ABORT");
  public final static @NotNull IElementType SQLITE_ACTION = SqlTokenRegistry.getType("ACTION");
  public final static @NotNull IElementType SQLITE_ADD = SqlTokenRegistry.getType("ADD");
  public final static @NotNull IElementType SQLITE_AFTER = SqlTokenRegistry.getType("AFTER");
  public final static @NotNull IElementType SQLITE_ALL = SqlTokenRegistry.getType("ALL");
  /**
   * The token SQLITE_ALTER and the composite SQLITE_ALTER_STATEMENT share a word but come from
   * different sources, the registry here and the factory above.
   */
  public final static @NotNull IElementType SQLITE_ALTER = SqlTokenRegistry.getType("ALTER");
  public final static @NotNull IElementType SQLITE_ANALYZE = SqlTokenRegistry.getType("ANALYZE");
  public final static @NotNull IElementType SQLITE_AS = SqlTokenRegistry.getType("AS");
  public final static @NotNull IElementType SQLITE_ASC = SqlTokenRegistry.getType("ASC");
  public final static @NotNull IElementType SQLITE_ATTACH = SqlTokenRegistry.getType("ATTACH");
  public final static @NotNull IElementType SQLITE_AUTOINCREMENT = SqlTokenRegistry.getType("AUTOINCREMENT");
  public final static @NotNull IElementType SQLITE_BEFORE = SqlTokenRegistry.getType("BEFORE");
  /**
   * BEGIN, COMMIT, ROLLBACK, SAVEPOINT, RELEASE, END and TRANSACTION are each separate keyword
   * lookups. This group holds no constant that combines them.
   */
  public final static @NotNull IElementType SQLITE_BEGIN = SqlTokenRegistry.getType("BEGIN");
  public final static @NotNull IElementType SQLITE_BY = SqlTokenRegistry.getType("BY");
  public final static @NotNull IElementType SQLITE_CASCADE = SqlTokenRegistry.getType("CASCADE");
  public final static @NotNull IElementType SQLITE_CHECK = SqlTokenRegistry.getType("CHECK");
  public final static @NotNull IElementType SQLITE_COLLATE = SqlTokenRegistry.getType("COLLATE");
  public final static @NotNull IElementType SQLITE_COLUMN = SqlTokenRegistry.getType("COLUMN");
  /**
   * Punctuation breaks the prefix rule: the field is named for its role while the key is the
   * literal character, here ",". The order still follows the field name, so COMMA falls between
   * COLUMN and COMMIT instead of beside the other symbols.
   */
  public final static @NotNull IElementType SQLITE_COMMA = SqlTokenRegistry.getType(",");
  public final static @NotNull IElementType SQLITE_COMMIT = SqlTokenRegistry.getType("COMMIT");
  public final static @NotNull IElementType SQLITE_CONFLICT = SqlTokenRegistry.getType("CONFLICT");
  public final static @NotNull IElementType SQLITE_CONSTRAINT = SqlTokenRegistry.getType("CONSTRAINT");
  public final static @NotNull IElementType SQLITE_CREATE = SqlTokenRegistry.getType("CREATE");
  public final static @NotNull IElementType SQLITE_CROSS = SqlTokenRegistry.getType("CROSS");
  public final static @NotNull IElementType SQLITE_DATABASE = SqlTokenRegistry.getType("DATABASE");
  public final static @NotNull IElementType SQLITE_DEFAULT = SqlTokenRegistry.getType("DEFAULT");
  public final static @NotNull IElementType SQLITE_DEFERRABLE = SqlTokenRegistry.getType("DEFERRABLE");
  /**
   * DEFERRED, IMMEDIATE and EXCLUSIVE are adjacent words with distinct keys. Each gets its own
   * registry call and constant.
   */
  public final static @NotNull IElementType SQLITE_DEFERRED = SqlTokenRegistry.getType("DEFERRED");
  public final static @NotNull IElementType SQLITE_DELETE = SqlTokenRegistry.getType("DELETE");
  public final static @NotNull IElementType SQLITE_DESC = SqlTokenRegistry.getType("DESC");
  public final static @NotNull IElementType SQLITE_DETACH = SqlTokenRegistry.getType("DETACH");
  public final static @NotNull IElementType SQLITE_DISTINCT = SqlTokenRegistry.getType("DISTINCT");
  public final static @NotNull IElementType SQLITE_DROP = SqlTokenRegistry.getType("DROP");
  public final static @NotNull IElementType SQLITE_EACH = SqlTokenRegistry.getType("EACH");
  public final static @NotNull IElementType SQLITE_END = SqlTokenRegistry.getType("END");
  public final static @NotNull IElementType SQLITE_EXCEPT = SqlTokenRegistry.getType("EXCEPT");
  public final static @NotNull IElementType SQLITE_EXCLUSIVE = SqlTokenRegistry.getType("EXCLUSIVE");
  public final static @NotNull IElementType SQLITE_EXISTS = SqlTokenRegistry.getType("EXISTS");
  public final static @NotNull IElementType SQLITE_EXPLAIN = SqlTokenRegistry.getType("EXPLAIN");
  public final static @NotNull IElementType SQLITE_FAIL = SqlTokenRegistry.getType("FAIL");
  /**
   * FALSE is fetched as a keyword token like any other word here. Its constant is an IElementType
   * for the spelling "FALSE", not a Java boolean.
   */
  public final static @NotNull IElementType SQLITE_FALSE = SqlTokenRegistry.getType("FALSE");
  public final static @NotNull IElementType SQLITE_FILE = SqlTokenRegistry.getType("FILE");
  public final static @NotNull IElementType SQLITE_FOR = SqlTokenRegistry.getType("FOR");
  public final static @NotNull IElementType SQLITE_FOREIGN = SqlTokenRegistry.getType("FOREIGN");
  public final static @NotNull IElementType SQLITE_FROM = SqlTokenRegistry.getType("FROM");
  public final static @NotNull IElementType SQLITE_FULL = SqlTokenRegistry.getType("FULL");
  public final static @NotNull IElementType SQLITE_GROUP = SqlTokenRegistry.getType("GROUP");
  public final static @NotNull IElementType SQLITE_HAVING = SqlTokenRegistry.getType("HAVING");
  /**
   * SQLITE_IF is a one-word token. The composite clause kinds that use IF in their names are
   * defined in the first group.
   */
  public final static @NotNull IElementType SQLITE_IF = SqlTokenRegistry.getType("IF");
  public final static @NotNull IElementType SQLITE_IGNORE = SqlTokenRegistry.getType("IGNORE");
  public final static @NotNull IElementType SQLITE_IMMEDIATE = SqlTokenRegistry.getType("IMMEDIATE");
  public final static @NotNull IElementType SQLITE_INCREMENTAL = SqlTokenRegistry.getType("INCREMENTAL");
  public final static @NotNull IElementType SQLITE_INDEX = SqlTokenRegistry.getType("INDEX");
  public final static @NotNull IElementType SQLITE_INDEXED = SqlTokenRegistry.getType("INDEXED");
  public final static @NotNull IElementType SQLITE_INITIALLY = SqlTokenRegistry.getType("INITIALLY");
  public final static @NotNull IElementType SQLITE_INNER = SqlTokenRegistry.getType("INNER");
  public final static @NotNull IElementType SQLITE_INSERT = SqlTokenRegistry.getType("INSERT");
  public final static @NotNull IElementType SQLITE_INSTEAD = SqlTokenRegistry.getType("INSTEAD");
  public final static @NotNull IElementType SQLITE_INTERSECT = SqlTokenRegistry.getType("INTERSECT");
  public final static @NotNull IElementType SQLITE_INTO = SqlTokenRegistry.getType("INTO");
  public final static @NotNull IElementType SQLITE_JOIN = SqlTokenRegistry.getType("JOIN");
  public final static @NotNull IElementType SQLITE_KEY = SqlTokenRegistry.getType("KEY");
  public final static @NotNull IElementType SQLITE_LEFT = SqlTokenRegistry.getType("LEFT");
  /**
   * SQLITE_LEFT_PAREN is the second punctuation entry, keyed by "(". It is ordered by its field
   * name, right after SQLITE_LEFT, and is paired with SQLITE_RIGHT_PAREN further down.
   */
  public final static @NotNull IElementType SQLITE_LEFT_PAREN = SqlTokenRegistry.getType("(");
  public final static @NotNull IElementType SQLITE_LIMIT = SqlTokenRegistry.getType("LIMIT");
  public final static @NotNull IElementType SQLITE_MATCH = SqlTokenRegistry.getType("MATCH");
  public final static @NotNull IElementType SQLITE_MEMORY = SqlTokenRegistry.getType("MEMORY");
  public final static @NotNull IElementType SQLITE_NATURAL = SqlTokenRegistry.getType("NATURAL");
  /**
   * NO, NONE and NORMAL are separate keys even though two share a prefix. Lookup goes by the whole
   * string, so "NO" and "NONE" name different entries.
   */
  public final static @NotNull IElementType SQLITE_NO = SqlTokenRegistry.getType("NO");
  public final static @NotNull IElementType SQLITE_NONE = SqlTokenRegistry.getType("NONE");
  public final static @NotNull IElementType SQLITE_NORMAL = SqlTokenRegistry.getType("NORMAL");
  public final static @NotNull IElementType SQLITE_NOT = SqlTokenRegistry.getType("NOT");
  public final static @NotNull IElementType SQLITE_NULL = SqlTokenRegistry.getType("NULL");
  public final static @NotNull IElementType SQLITE_OF = SqlTokenRegistry.getType("OF");
  /**
   * OFF and ON are separate lookups, as are YES and NO further along. Code accepting either of a
   * pair must check both constants.
   */
  public final static @NotNull IElementType SQLITE_OFF = SqlTokenRegistry.getType("OFF");
  public final static @NotNull IElementType SQLITE_OFFSET = SqlTokenRegistry.getType("OFFSET");
  public final static @NotNull IElementType SQLITE_ON = SqlTokenRegistry.getType("ON");
  /**
   * SQLITE_OP_EQ, keyed by "=", is the only operator symbol among the token fields. The other
   * non-word keys are ",", "(", ")" and ";".
   */
  public final static @NotNull IElementType SQLITE_OP_EQ = SqlTokenRegistry.getType("=");
  public final static @NotNull IElementType SQLITE_OR = SqlTokenRegistry.getType("OR");
  public final static @NotNull IElementType SQLITE_ORDER = SqlTokenRegistry.getType("ORDER");
  public final static @NotNull IElementType SQLITE_OUTER = SqlTokenRegistry.getType("OUTER");
  public final static @NotNull IElementType SQLITE_PARTIAL = SqlTokenRegistry.getType("PARTIAL");
  public final static @NotNull IElementType SQLITE_PASSIVE = SqlTokenRegistry.getType("PASSIVE");
  public final static @NotNull IElementType SQLITE_PERSIST = SqlTokenRegistry.getType("PERSIST");
  public final static @NotNull IElementType SQLITE_PLAN = SqlTokenRegistry.getType("PLAN");
  public final static @NotNull IElementType SQLITE_PRAGMA = SqlTokenRegistry.getType("PRAGMA");
  public final static @NotNull IElementType SQLITE_PRIMARY = SqlTokenRegistry.getType("PRIMARY");
  public final static @NotNull IElementType SQLITE_QUERY = SqlTokenRegistry.getType("QUERY");
  public final static @NotNull IElementType SQLITE_RAISE = SqlTokenRegistry.getType("RAISE");
  public final static @NotNull IElementType SQLITE_REFERENCES = SqlTokenRegistry.getType("REFERENCES");
  public final static @NotNull IElementType SQLITE_REINDEX = SqlTokenRegistry.getType("REINDEX");
  public final static @NotNull IElementType SQLITE_RELEASE = SqlTokenRegistry.getType("RELEASE");
  public final static @NotNull IElementType SQLITE_RENAME = SqlTokenRegistry.getType("RENAME");
  /**
   * REPLACE, ABORT, FAIL, IGNORE and ROLLBACK are all present as single-word tokens. Each comes
   * from its own call, whatever clause uses it.
   */
  public final static @NotNull IElementType SQLITE_REPLACE = SqlTokenRegistry.getType("REPLACE");
  public final static @NotNull IElementType SQLITE_RESTART = SqlTokenRegistry.getType("RESTART");
  public final static @NotNull IElementType SQLITE_RESTRICT = SqlTokenRegistry.getType("RESTRICT");
  /**
   * SQLITE_RIGHT_PAREN is keyed by ")" and closes the pair opened by SQLITE_LEFT_PAREN.
   * Alphabetical order by field name puts it after RESTRICT, far from its partner.
   */
  public final static @NotNull IElementType SQLITE_RIGHT_PAREN = SqlTokenRegistry.getType(")");
  public final static @NotNull IElementType SQLITE_ROLLBACK = SqlTokenRegistry.getType("ROLLBACK");
  public final static @NotNull IElementType SQLITE_ROW = SqlTokenRegistry.getType("ROW");
  public final static @NotNull IElementType SQLITE_SAVEPOINT = SqlTokenRegistry.getType("SAVEPOINT");
  public final static @NotNull IElementType SQLITE_SELECT = SqlTokenRegistry.getType("SELECT");
  /**
   * SQLITE_SEMICOLON is the last punctuation entry, keyed by ";". It sits between SELECT and SET
   * because its field name sorts there.
   */
  public final static @NotNull IElementType SQLITE_SEMICOLON = SqlTokenRegistry.getType(";");
  public final static @NotNull IElementType SQLITE_SET = SqlTokenRegistry.getType("SET");
  public final static @NotNull IElementType SQLITE_SIMPLE = SqlTokenRegistry.getType("SIMPLE");
  public final static @NotNull IElementType SQLITE_TABLE = SqlTokenRegistry.getType("TABLE");
  /**
   * TEMP and TEMPORARY are two distinct keys, so each gets its own registry call. Whether they
   * resolve to one object is up to the registry. A check meant to accept either spelling should
   * test both constants.
   */
  public final static @NotNull IElementType SQLITE_TEMP = SqlTokenRegistry.getType("TEMP");
  public final static @NotNull IElementType SQLITE_TEMPORARY = SqlTokenRegistry.getType("TEMPORARY");
  public final static @NotNull IElementType SQLITE_TO = SqlTokenRegistry.getType("TO");
  public final static @NotNull IElementType SQLITE_TRANSACTION = SqlTokenRegistry.getType("TRANSACTION");
  public final static @NotNull IElementType SQLITE_TRIGGER = SqlTokenRegistry.getType("TRIGGER");
  /**
   * TRUE pairs with FALSE above. Both are plain keyword tokens fetched by spelling and carry no
   * boolean value.
   */
  public final static @NotNull IElementType SQLITE_TRUE = SqlTokenRegistry.getType("TRUE");
  public final static @NotNull IElementType SQLITE_TRUNCATE = SqlTokenRegistry.getType("TRUNCATE");
  public final static @NotNull IElementType SQLITE_UNION = SqlTokenRegistry.getType("UNION");
  public final static @NotNull IElementType SQLITE_UNIQUE = SqlTokenRegistry.getType("UNIQUE");
  public final static @NotNull IElementType SQLITE_UPDATE = SqlTokenRegistry.getType("UPDATE");
  public final static @NotNull IElementType SQLITE_USING = SqlTokenRegistry.getType("USING");
  /**
   * VACUUM as a token is separate from the composite SQLITE_VACUUM_STATEMENT. A node of that
   * statement kind and a token of this kind are never the same object unless the factory and the
   * registry share storage.
   */
  public final static @NotNull IElementType SQLITE_VACUUM = SqlTokenRegistry.getType("VACUUM");
  public final static @NotNull IElementType SQLITE_VALUES = SqlTokenRegistry.getType("VALUES");
  public final static @NotNull IElementType SQLITE_VIEW = SqlTokenRegistry.getType("VIEW");
  public final static @NotNull IElementType SQLITE_VIRTUAL = SqlTokenRegistry.getType("VIRTUAL");
  public final static @NotNull IElementType SQLITE_WAL = SqlTokenRegistry.getType("WAL");
  public final static @NotNull IElementType SQLITE_WHEN = SqlTokenRegistry.getType("WHEN");
  public final static @NotNull IElementType SQLITE_WHERE = SqlTokenRegistry.getType("WHERE");
  /**
   * This is the last token entry. A new keyword belongs in alphabetical order by field name within
   * this group, and each added line adds one more registry call to the interface's initialization.
   */
  public final static @NotNull IElementType SQLITE_YES = SqlTokenRegistry.getType("YES");
}
