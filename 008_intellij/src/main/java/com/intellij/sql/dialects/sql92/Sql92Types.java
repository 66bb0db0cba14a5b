/*
 * Declares the element-type handles that an SQL-92 grammar uses, as interface constants: node
 * types for composite tree elements and token types for keywords and punctuation. Node handles
 * come from Sql92ElementFactory.getCompositeType, and each is keyed by a string that repeats its
 * own field name. Token handles come from SqlTokenRegistry.getType, keyed by the keyword spelling
 * or, for symbols, by the symbol text. The fields are implicitly public static final but are not
 * compile-time constants, so the first read of any one of them initializes the whole interface and
 * runs every factory and registry call in source order, composites first. Implementing classes can
 * use the names unqualified.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * Defines all known composite element types (nodes) and token types (leaves).
 *
 */
@SuppressWarnings({"UnusedDeclaration"})
public interface Sql92Types {

    // Composite elements management

    IElementType SQL92_ALLOCATE_CURSOR_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_ALLOCATE_CURSOR_STATEMENT");
    // Each composite entry passes its own field name, spelled exactly, as the key. For example,
    // SQL92_ALLOCATE_DESCRIPTOR_STATEMENT asks for "SQL92_ALLOCATE_DESCRIPTOR_STATEMENT". If a
    // field is renamed and its string is not, that one-to-one pattern breaks without any compile
    // error.
    IElementType SQL92_ALLOCATE_DESCRIPTOR_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_ALLOCATE_DESCRIPTOR_STATEMENT");
    IElementType SQL92_ALTER_DOMAIN_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_ALTER_DOMAIN_STATEMENT");
    // The generic SQL92_ALTER_STATEMENT sits beside the specific ALTER_DOMAIN and ALTER_TABLE
    // entries, and CREATE, DROP, DDL, DML and plain STATEMENT follow the same pattern. Each is an
    // independent value, and nothing here relates a specific handle to its generic one.
    IElementType SQL92_ALTER_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_ALTER_STATEMENT");
    // The instruction handle is separate from SQL92_ALTER_TABLE_STATEMENT on the next line, so
    // code that tests a node's type must pick the right one of the two.
    IElementType SQL92_ALTER_TABLE_INSTRUCTION = Sql92ElementFactory.getCompositeType("SQL92_ALTER_TABLE_INSTRUCTION");
    IElementType SQL92_ALTER_TABLE_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_ALTER_TABLE_STATEMENT");
    // Constraint handles come in two sets. The column-level ones carry a COLUMN_ prefix (foreign
    // key, not null, primary key, unique). The table-level ones are SQL92_FOREIGN_KEY_DEFINITION,
    // SQL92_PRIMARY_KEY_DEFINITION and SQL92_UNIQUE_CONSTRAINT_DEFINITION. Check and default
    // constraints each have only one handle.
    IElementType SQL92_CHECK_CONSTRAINT_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_CHECK_CONSTRAINT_DEFINITION");
    // The cursor handles here cover allocate, define, open, fetch and close. Each is a distinct
    // type, keyed like every other entry by its field name.
    IElementType SQL92_CLOSE_CURSOR_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_CLOSE_CURSOR_STATEMENT");
    IElementType SQL92_COLLATE_CLAUSE = Sql92ElementFactory.getCompositeType("SQL92_COLLATE_CLAUSE");
    // There are four separate alias-definition handles: column, FROM, SELECT and table. A check
    // for "is an alias" needs all four.
    IElementType SQL92_COLUMN_ALIAS_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_COLUMN_ALIAS_DEFINITION");
    IElementType SQL92_COLUMN_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_COLUMN_DEFINITION");
    IElementType SQL92_COLUMN_FOREIGN_KEY_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_COLUMN_FOREIGN_KEY_DEFINITION");
    IElementType SQL92_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION");
    IElementType SQL92_COLUMN_PRIMARY_KEY_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_COLUMN_PRIMARY_KEY_DEFINITION");
    IElementType SQL92_COLUMN_UNIQUE_CONSTRAINT_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_COLUMN_UNIQUE_CONSTRAINT_DEFINITION");
    // The expression handles do not share a base handle in this interface. The comma, union,
    // intersect, join and values forms and the plain SQL92_EXPRESSION all stand side by side, and
    // so do the query-expression and table-expression variants further down.
    IElementType SQL92_COMMA_EXPRESSION = Sql92ElementFactory.getCompositeType("SQL92_COMMA_EXPRESSION");
    IElementType SQL92_COMMIT_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_COMMIT_STATEMENT");
    IElementType SQL92_CONNECT_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_CONNECT_STATEMENT");
    IElementType SQL92_CORRESPONDING_CLAUSE = Sql92ElementFactory.getCompositeType("SQL92_CORRESPONDING_CLAUSE");
    // The CREATE handles for assertion, character set, collation, domain, module, schema, table,
    // transaction and view each have a matching DROP handle further down, except module and
    // transaction.
    IElementType SQL92_CREATE_ASSERTION_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_CREATE_ASSERTION_STATEMENT");
    IElementType SQL92_CREATE_CHARACTER_SET_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_CREATE_CHARACTER_SET_STATEMENT");
    IElementType SQL92_CREATE_COLLATION_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_CREATE_COLLATION_STATEMENT");
    IElementType SQL92_CREATE_DOMAIN_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_CREATE_DOMAIN_STATEMENT");
    IElementType SQL92_CREATE_MODULE_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_CREATE_MODULE_STATEMENT");
    IElementType SQL92_CREATE_SCHEMA_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_CREATE_SCHEMA_STATEMENT");
    // Entries are ordered by field name in ASCII order, so a name that is a prefix of another
    // comes first. CREATE_STATEMENT therefore precedes CREATE_TABLE_STATEMENT. New entries should
    // go in at their sorted position to keep the list searchable by eye.
    IElementType SQL92_CREATE_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_CREATE_STATEMENT");
    IElementType SQL92_CREATE_TABLE_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_CREATE_TABLE_STATEMENT");
    IElementType SQL92_CREATE_TRANSACTION_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_CREATE_TRANSACTION_STATEMENT");
    IElementType SQL92_CREATE_VIEW_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_CREATE_VIEW_STATEMENT");
    IElementType SQL92_CURSOR_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_CURSOR_DEFINITION");
    // Like SQL92_STATEMENT, SQL92_DDL_STATEMENT and SQL92_DML_STATEMENT are plain keyed handles,
    // and nothing here groups the specific statements under them.
    IElementType SQL92_DDL_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_DDL_STATEMENT");
    // The dynamic-SQL handles here cover descriptor allocate, deallocate and get, prepare,
    // execute, execute immediate, describe and the USING clauses. They only declare node types;
    // which productions build them is decided outside this interface.
    IElementType SQL92_DEALLOCATE_DESCRIPTOR_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_DEALLOCATE_DESCRIPTOR_STATEMENT");
    IElementType SQL92_DEALLOCATE_PREPARED_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_DEALLOCATE_PREPARED_STATEMENT");
    IElementType SQL92_DEFAULT_CONSTRAINT_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_DEFAULT_CONSTRAINT_DEFINITION");
    IElementType SQL92_DELETE_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_DELETE_STATEMENT");
    IElementType SQL92_DESCRIBE_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_DESCRIBE_STATEMENT");
    IElementType SQL92_DISCONNECT_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_DISCONNECT_STATEMENT");
    // SQL92_DML_INSTRUCTION and SQL92_DML_STATEMENT are distinct keys, which parallels the
    // ALTER_TABLE instruction and statement pair.
    IElementType SQL92_DML_INSTRUCTION = Sql92ElementFactory.getCompositeType("SQL92_DML_INSTRUCTION");
    IElementType SQL92_DML_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_DML_STATEMENT");
    IElementType SQL92_DROP_ASSERTION_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_DROP_ASSERTION_STATEMENT");
    IElementType SQL92_DROP_CHARACTER_SET_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_DROP_CHARACTER_SET_STATEMENT");
    IElementType SQL92_DROP_COLLATION_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_DROP_COLLATION_STATEMENT");
    IElementType SQL92_DROP_DOMAIN_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_DROP_DOMAIN_STATEMENT");
    IElementType SQL92_DROP_SCHEMA_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_DROP_SCHEMA_STATEMENT");
    IElementType SQL92_DROP_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_DROP_STATEMENT");
    IElementType SQL92_DROP_TABLE_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_DROP_TABLE_STATEMENT");
    IElementType SQL92_DROP_TRANSLATION_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_DROP_TRANSLATION_STATEMENT");
    IElementType SQL92_DROP_VIEW_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_DROP_VIEW_STATEMENT");
    IElementType SQL92_EXECUTE_IMMEDIATE_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_EXECUTE_IMMEDIATE_STATEMENT");
    IElementType SQL92_EXECUTE_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_EXECUTE_STATEMENT");
    // Three USING-related handles exist: the execute form, the general clause and the descriptor
    // clause. They differ only by key, so a node's type tells which one the parser chose.
    IElementType SQL92_EXECUTE_USING_CLAUSE = Sql92ElementFactory.getCompositeType("SQL92_EXECUTE_USING_CLAUSE");
    IElementType SQL92_EXPLICIT_TABLE_EXPRESSION = Sql92ElementFactory.getCompositeType("SQL92_EXPLICIT_TABLE_EXPRESSION");
    IElementType SQL92_EXPRESSION = Sql92ElementFactory.getCompositeType("SQL92_EXPRESSION");
    IElementType SQL92_FETCH_CURSOR_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_FETCH_CURSOR_STATEMENT");
    IElementType SQL92_FOREIGN_KEY_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_FOREIGN_KEY_DEFINITION");
    IElementType SQL92_FROM_ALIAS_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_FROM_ALIAS_DEFINITION");
    IElementType SQL92_FROM_CLAUSE = Sql92ElementFactory.getCompositeType("SQL92_FROM_CLAUSE");
    // SQL92_GENERAL_PL_STATEMENT and SQL92_OTHER_STATEMENT are registered the same way as the
    // specific statements. Nothing in this interface limits which constructs may carry them.
    IElementType SQL92_GENERAL_PL_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_GENERAL_PL_STATEMENT");
    IElementType SQL92_GET_DESCRIPTOR_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_GET_DESCRIPTOR_STATEMENT");
    IElementType SQL92_GET_DIAGNOSTICS_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_GET_DIAGNOSTICS_STATEMENT");
    IElementType SQL92_GRANT_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_GRANT_STATEMENT");
    IElementType SQL92_GROUP_BY_CLAUSE = Sql92ElementFactory.getCompositeType("SQL92_GROUP_BY_CLAUSE");
    IElementType SQL92_HAVING_CLAUSE = Sql92ElementFactory.getCompositeType("SQL92_HAVING_CLAUSE");
    IElementType SQL92_INSERT_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_INSERT_STATEMENT");
    IElementType SQL92_INTERSECT_EXPRESSION = Sql92ElementFactory.getCompositeType("SQL92_INTERSECT_EXPRESSION");
    IElementType SQL92_JOIN_CONDITION_CLAUSE = Sql92ElementFactory.getCompositeType("SQL92_JOIN_CONDITION_CLAUSE");
    IElementType SQL92_JOIN_EXPRESSION = Sql92ElementFactory.getCompositeType("SQL92_JOIN_EXPRESSION");
    IElementType SQL92_MODULE_AUTHORIZATION_CLAUSE = Sql92ElementFactory.getCompositeType("SQL92_MODULE_AUTHORIZATION_CLAUSE");
    IElementType SQL92_OPEN_CURSOR_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_OPEN_CURSOR_STATEMENT");
    IElementType SQL92_ORDER_BY_CLAUSE = Sql92ElementFactory.getCompositeType("SQL92_ORDER_BY_CLAUSE");
    IElementType SQL92_OTHER_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_OTHER_STATEMENT");
    // The parameter and procedure handles go with the module handles (create module, module
    // authorization clause) in the SQL-92 module language.
    IElementType SQL92_PARAMETER_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_PARAMETER_DEFINITION");
    IElementType SQL92_PARAMETER_LIST = Sql92ElementFactory.getCompositeType("SQL92_PARAMETER_LIST");
    IElementType SQL92_PARENTHESIZED_QUERY_EXPRESSION = Sql92ElementFactory.getCompositeType("SQL92_PARENTHESIZED_QUERY_EXPRESSION");
    IElementType SQL92_PARENTHESIZED_TABLE_EXPRESSION = Sql92ElementFactory.getCompositeType("SQL92_PARENTHESIZED_TABLE_EXPRESSION");
    IElementType SQL92_PREPARE_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_PREPARE_STATEMENT");
    IElementType SQL92_PRIMARY_KEY_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_PRIMARY_KEY_DEFINITION");
    IElementType SQL92_PROCEDURE_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_PROCEDURE_DEFINITION");
    // There are three query-expression forms (plain, parenthesized, simple) and three
    // table-expression forms (plain, parenthesized, explicit). They are kept apart so the tree
    // records which form was written.
    IElementType SQL92_QUERY_EXPRESSION = Sql92ElementFactory.getCompositeType("SQL92_QUERY_EXPRESSION");
    IElementType SQL92_REFERENCE_LIST = Sql92ElementFactory.getCompositeType("SQL92_REFERENCE_LIST");
    IElementType SQL92_REVOKE_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_REVOKE_STATEMENT");
    IElementType SQL92_ROLLBACK_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_ROLLBACK_STATEMENT");
    IElementType SQL92_SELECT_ALIAS_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_SELECT_ALIAS_DEFINITION");
    IElementType SQL92_SELECT_CLAUSE = Sql92ElementFactory.getCompositeType("SQL92_SELECT_CLAUSE");
    IElementType SQL92_SELECT_INTO_CLAUSE = Sql92ElementFactory.getCompositeType("SQL92_SELECT_INTO_CLAUSE");
    IElementType SQL92_SELECT_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_SELECT_STATEMENT");
    IElementType SQL92_SET_CLAUSE = Sql92ElementFactory.getCompositeType("SQL92_SET_CLAUSE");
    IElementType SQL92_SET_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_SET_STATEMENT");
    IElementType SQL92_SIMPLE_QUERY_EXPRESSION = Sql92ElementFactory.getCompositeType("SQL92_SIMPLE_QUERY_EXPRESSION");
    // SQL92_STATEMENT is keyed "SQL92_STATEMENT", and ASCII ordering places it after
    // SQL92_SIMPLE_QUERY_EXPRESSION.
    IElementType SQL92_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_STATEMENT");
    IElementType SQL92_TABLE_ALIAS_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_TABLE_ALIAS_DEFINITION");
    IElementType SQL92_TABLE_COLUMN_LIST = Sql92ElementFactory.getCompositeType("SQL92_TABLE_COLUMN_LIST");
    IElementType SQL92_TABLE_EXPRESSION = Sql92ElementFactory.getCompositeType("SQL92_TABLE_EXPRESSION");
    IElementType SQL92_TABLE_REFERENCE = Sql92ElementFactory.getCompositeType("SQL92_TABLE_REFERENCE");
    IElementType SQL92_TEMPORARY_TABLE_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_TEMPORARY_TABLE_DEFINITION");
    // SQL92_TYPE_ELEMENT is a composite node type. It is a different handle from the SQL92_TYPE
    // keyword token declared in the token section.
    IElementType SQL92_TYPE_ELEMENT = Sql92ElementFactory.getCompositeType("SQL92_TYPE_ELEMENT");
    IElementType SQL92_UNION_EXPRESSION = Sql92ElementFactory.getCompositeType("SQL92_UNION_EXPRESSION");
    IElementType SQL92_UNIQUE_CONSTRAINT_DEFINITION = Sql92ElementFactory.getCompositeType("SQL92_UNIQUE_CONSTRAINT_DEFINITION");
    IElementType SQL92_UPDATABILITY_CLAUSE = Sql92ElementFactory.getCompositeType("SQL92_UPDATABILITY_CLAUSE");
    IElementType SQL92_UPDATE_STATEMENT = Sql92ElementFactory.getCompositeType("SQL92_UPDATE_STATEMENT");
    IElementType SQL92_USING_CLAUSE = Sql92ElementFactory.getCompositeType("SQL92_USING_CLAUSE");
    IElementType SQL92_USING_DESCRIPTOR_CLAUSE = Sql92ElementFactory.getCompositeType("SQL92_USING_DESCRIPTOR_CLAUSE");
    IElementType SQL92_VALUES_EXPRESSION = Sql92ElementFactory.getCompositeType("SQL92_VALUES_EXPRESSION");
    // Last composite entry. Its initializer runs before any token initializer, because static
    // initializers of an interface run in textual order.
    IElementType SQL92_WHERE_CLAUSE = Sql92ElementFactory.getCompositeType("SQL92_WHERE_CLAUSE");

    // Token types management

    IElementType SQL92_ABSOLUTE = SqlTokenRegistry.getType("ABSOLUTE");
    // Token keys drop the SQL92_ prefix that the field name carries, so SQL92_ACTION is keyed
    // "ACTION". Token lookups go through SqlTokenRegistry from the shared util package and take no
    // dialect argument, while composites go through the sql92 package's own factory.
    IElementType SQL92_ACTION = SqlTokenRegistry.getType("ACTION");
    // ADA, C, COBOL, FORTRAN, MUMPS, PASCAL and PLI are the host-language names SQL-92 accepts in
    // a LANGUAGE clause. Each gets its own keyword handle.
    IElementType SQL92_ADA = SqlTokenRegistry.getType("ADA");
    IElementType SQL92_ADD = SqlTokenRegistry.getType("ADD");
    IElementType SQL92_ALL = SqlTokenRegistry.getType("ALL");
    IElementType SQL92_ALLOCATE = SqlTokenRegistry.getType("ALLOCATE");
    IElementType SQL92_ALTER = SqlTokenRegistry.getType("ALTER");
    IElementType SQL92_ARE = SqlTokenRegistry.getType("ARE");
    IElementType SQL92_AS = SqlTokenRegistry.getType("AS");
    IElementType SQL92_ASC = SqlTokenRegistry.getType("ASC");
    IElementType SQL92_ASSERTION = SqlTokenRegistry.getType("ASSERTION");
    IElementType SQL92_AUTHORIZATION = SqlTokenRegistry.getType("AUTHORIZATION");
    IElementType SQL92_BEGIN = SqlTokenRegistry.getType("BEGIN");
    // The data-type keywords include BIT, CHAR, CHARACTER, DEC, DECIMAL, DOUBLE, FLOAT, INT,
    // INTEGER, NATIONAL, NCHAR, NUMERIC, REAL, SMALLINT, VARCHAR and VARYING. Synonym pairs such
    // as DEC and DECIMAL or INT and INTEGER have different keys and so get separate handles.
    // Treating them as equal is up to the code that reads these tokens.
    IElementType SQL92_BIT = SqlTokenRegistry.getType("BIT");
    IElementType SQL92_BY = SqlTokenRegistry.getType("BY");
    // The single-letter key "C" is registered as a keyword token like any other word here.
    IElementType SQL92_C = SqlTokenRegistry.getType("C");
    IElementType SQL92_CASCADE = SqlTokenRegistry.getType("CASCADE");
    IElementType SQL92_CASCADED = SqlTokenRegistry.getType("CASCADED");
    IElementType SQL92_CATALOG = SqlTokenRegistry.getType("CATALOG");
    // CATALOG_NAME is the first of several diagnostics item names. Others include CLASS_ORIGIN,
    // CONDITION_NUMBER, MESSAGE_TEXT, RETURNED_SQLSTATE, ROW_COUNT, SUBCLASS_ORIGIN and
    // TABLE_NAME, which SQL-92 reads with GET DIAGNOSTICS. Here they are ordinary keyword tokens.
    IElementType SQL92_CATALOG_NAME = SqlTokenRegistry.getType("CATALOG_NAME");
    IElementType SQL92_CHAR = SqlTokenRegistry.getType("CHAR");
    IElementType SQL92_CHARACTER = SqlTokenRegistry.getType("CHARACTER");
    // The CHARACTER_SET_ and COLLATION_ catalog, name and schema entries are further SQL-92
    // descriptor or diagnostics item names. Each multi-word name is one key with underscores, not
    // a sequence of tokens.
    IElementType SQL92_CHARACTER_SET_CATALOG = SqlTokenRegistry.getType("CHARACTER_SET_CATALOG");
    IElementType SQL92_CHARACTER_SET_NAME = SqlTokenRegistry.getType("CHARACTER_SET_NAME");
    IElementType SQL92_CHARACTER_SET_SCHEMA = SqlTokenRegistry.getType("CHARACTER_SET_SCHEMA");
    IElementType SQL92_CHECK = SqlTokenRegistry.getType("CHECK");
    IElementType SQL92_CLASS_ORIGIN = SqlTokenRegistry.getType("CLASS_ORIGIN");
    IElementType SQL92_CLOSE = SqlTokenRegistry.getType("CLOSE");
    IElementType SQL92_COBOL = SqlTokenRegistry.getType("COBOL");
    IElementType SQL92_COLLATE = SqlTokenRegistry.getType("COLLATE");
    IElementType SQL92_COLLATION = SqlTokenRegistry.getType("COLLATION");
    IElementType SQL92_COLLATION_CATALOG = SqlTokenRegistry.getType("COLLATION_CATALOG");
    IElementType SQL92_COLLATION_NAME = SqlTokenRegistry.getType("COLLATION_NAME");
    IElementType SQL92_COLLATION_SCHEMA = SqlTokenRegistry.getType("COLLATION_SCHEMA");
    IElementType SQL92_COLUMN = SqlTokenRegistry.getType("COLUMN");
    IElementType SQL92_COLUMN_NAME = SqlTokenRegistry.getType("COLUMN_NAME");
    // Punctuation uses the symbol itself as the key, so SQL92_COMMA is keyed ",". The field name
    // still sets its place in the order, which puts it between COLUMN_NAME and COMMAND_FUNCTION
    // instead of with the other symbols.
    IElementType SQL92_COMMA = SqlTokenRegistry.getType(",");
    IElementType SQL92_COMMAND_FUNCTION = SqlTokenRegistry.getType("COMMAND_FUNCTION");
    IElementType SQL92_COMMIT = SqlTokenRegistry.getType("COMMIT");
    IElementType SQL92_COMMITTED = SqlTokenRegistry.getType("COMMITTED");
    IElementType SQL92_CONDITION_NUMBER = SqlTokenRegistry.getType("CONDITION_NUMBER");
    IElementType SQL92_CONNECT = SqlTokenRegistry.getType("CONNECT");
    IElementType SQL92_CONNECTION = SqlTokenRegistry.getType("CONNECTION");
    IElementType SQL92_CONNECTION_NAME = SqlTokenRegistry.getType("CONNECTION_NAME");
    IElementType SQL92_CONSTRAINT = SqlTokenRegistry.getType("CONSTRAINT");
    IElementType SQL92_CONSTRAINTS = SqlTokenRegistry.getType("CONSTRAINTS");
    // ASCII order puts "_" after capital letters, so CONSTRAINTS comes before CONSTRAINT_CATALOG
    // here.
    IElementType SQL92_CONSTRAINT_CATALOG = SqlTokenRegistry.getType("CONSTRAINT_CATALOG");
    IElementType SQL92_CONSTRAINT_NAME = SqlTokenRegistry.getType("CONSTRAINT_NAME");
    IElementType SQL92_CONSTRAINT_SCHEMA = SqlTokenRegistry.getType("CONSTRAINT_SCHEMA");
    IElementType SQL92_CORRESPONDING = SqlTokenRegistry.getType("CORRESPONDING");
    IElementType SQL92_COUNT = SqlTokenRegistry.getType("COUNT");
    IElementType SQL92_CREATE = SqlTokenRegistry.getType("CREATE");
    IElementType SQL92_CROSS = SqlTokenRegistry.getType("CROSS");
    IElementType SQL92_CURRENT = SqlTokenRegistry.getType("CURRENT");
    IElementType SQL92_CURSOR = SqlTokenRegistry.getType("CURSOR");
    IElementType SQL92_CURSOR_NAME = SqlTokenRegistry.getType("CURSOR_NAME");
    IElementType SQL92_DATA = SqlTokenRegistry.getType("DATA");
    IElementType SQL92_DATE = SqlTokenRegistry.getType("DATE");
    // Descriptor item names include DATETIME_INTERVAL_CODE, DATETIME_INTERVAL_PRECISION,
    // INDICATOR, LENGTH, NAME, NULLABLE, OCTET_LENGTH, RETURNED_LENGTH, SCALE, TYPE and UNNAMED,
    // which SQL-92 reads and writes with GET and SET DESCRIPTOR.
    IElementType SQL92_DATETIME_INTERVAL_CODE = SqlTokenRegistry.getType("DATETIME_INTERVAL_CODE");
    IElementType SQL92_DATETIME_INTERVAL_PRECISION = SqlTokenRegistry.getType("DATETIME_INTERVAL_PRECISION");
    // The datetime field words DAY, HOUR, MINUTE, MONTH, SECOND and YEAR, together with ZONE,
    // INTERVAL, TIME and TIMESTAMP, are separate keyword handles.
    IElementType SQL92_DAY = SqlTokenRegistry.getType("DAY");
    IElementType SQL92_DEALLOCATE = SqlTokenRegistry.getType("DEALLOCATE");
    IElementType SQL92_DEC = SqlTokenRegistry.getType("DEC");
    IElementType SQL92_DECIMAL = SqlTokenRegistry.getType("DECIMAL");
    IElementType SQL92_DECLARE = SqlTokenRegistry.getType("DECLARE");
    IElementType SQL92_DEFAULT = SqlTokenRegistry.getType("DEFAULT");
    IElementType SQL92_DEFERRABLE = SqlTokenRegistry.getType("DEFERRABLE");
    IElementType SQL92_DEFERRED = SqlTokenRegistry.getType("DEFERRED");
    IElementType SQL92_DELETE = SqlTokenRegistry.getType("DELETE");
    IElementType SQL92_DESC = SqlTokenRegistry.getType("DESC");
    IElementType SQL92_DESCRIBE = SqlTokenRegistry.getType("DESCRIBE");
    IElementType SQL92_DESCRIPTOR = SqlTokenRegistry.getType("DESCRIPTOR");
    IElementType SQL92_DIAGNOSTICS = SqlTokenRegistry.getType("DIAGNOSTICS");
    IElementType SQL92_DISCONNECT = SqlTokenRegistry.getType("DISCONNECT");
    IElementType SQL92_DISTINCT = SqlTokenRegistry.getType("DISTINCT");
    IElementType SQL92_DOMAIN = SqlTokenRegistry.getType("DOMAIN");
    // SQL92_DOT is keyed "." and is filed alphabetically by its field name, between DOMAIN and
    // DOUBLE.
    IElementType SQL92_DOT = SqlTokenRegistry.getType(".");
    IElementType SQL92_DOUBLE = SqlTokenRegistry.getType("DOUBLE");
    IElementType SQL92_DROP = SqlTokenRegistry.getType("DROP");
    IElementType SQL92_DYNAMIC_FUNCTION = SqlTokenRegistry.getType("DYNAMIC_FUNCTION");
    IElementType SQL92_END = SqlTokenRegistry.getType("END");
    IElementType SQL92_EXCEPT = SqlTokenRegistry.getType("EXCEPT");
    IElementType SQL92_EXCEPTION = SqlTokenRegistry.getType("EXCEPTION");
    IElementType SQL92_EXECUTE = SqlTokenRegistry.getType("EXECUTE");
    IElementType SQL92_EXTERNAL = SqlTokenRegistry.getType("EXTERNAL");
    IElementType SQL92_FETCH = SqlTokenRegistry.getType("FETCH");
    // FIRST is one of the FETCH orientation words. The others are ABSOLUTE, LAST, NEXT, PRIOR and
    // RELATIVE, and each has its own handle.
    IElementType SQL92_FIRST = SqlTokenRegistry.getType("FIRST");
    IElementType SQL92_FLOAT = SqlTokenRegistry.getType("FLOAT");
    IElementType SQL92_FOR = SqlTokenRegistry.getType("FOR");
    IElementType SQL92_FOREIGN = SqlTokenRegistry.getType("FOREIGN");
    IElementType SQL92_FORTRAN = SqlTokenRegistry.getType("FORTRAN");
    IElementType SQL92_FROM = SqlTokenRegistry.getType("FROM");
    IElementType SQL92_FULL = SqlTokenRegistry.getType("FULL");
    IElementType SQL92_GET = SqlTokenRegistry.getType("GET");
    IElementType SQL92_GLOBAL = SqlTokenRegistry.getType("GLOBAL");
    IElementType SQL92_GRANT = SqlTokenRegistry.getType("GRANT");
    IElementType SQL92_GROUP = SqlTokenRegistry.getType("GROUP");
    IElementType SQL92_HAVING = SqlTokenRegistry.getType("HAVING");
    IElementType SQL92_HOUR = SqlTokenRegistry.getType("HOUR");
    IElementType SQL92_IDENTITY = SqlTokenRegistry.getType("IDENTITY");
    IElementType SQL92_IMMEDIATE = SqlTokenRegistry.getType("IMMEDIATE");
    IElementType SQL92_INDICATOR = SqlTokenRegistry.getType("INDICATOR");
    IElementType SQL92_INITIALLY = SqlTokenRegistry.getType("INITIALLY");
    IElementType SQL92_INNER = SqlTokenRegistry.getType("INNER");
    IElementType SQL92_INPUT = SqlTokenRegistry.getType("INPUT");
    IElementType SQL92_INSENSITIVE = SqlTokenRegistry.getType("INSENSITIVE");
    IElementType SQL92_INSERT = SqlTokenRegistry.getType("INSERT");
    IElementType SQL92_INT = SqlTokenRegistry.getType("INT");
    IElementType SQL92_INTEGER = SqlTokenRegistry.getType("INTEGER");
    IElementType SQL92_INTERSECT = SqlTokenRegistry.getType("INTERSECT");
    IElementType SQL92_INTERVAL = SqlTokenRegistry.getType("INTERVAL");
    IElementType SQL92_INTO = SqlTokenRegistry.getType("INTO");
    // ISOLATION and LEVEL go with the level words READ, COMMITTED, UNCOMMITTED, REPEATABLE and
    // SERIALIZABLE. READ also pairs with ONLY and WRITE for access modes.
    IElementType SQL92_ISOLATION = SqlTokenRegistry.getType("ISOLATION");
    // The join words are CROSS, FULL, INNER, JOIN, LEFT, NATURAL, OUTER and RIGHT. UNION is also a
    // join type in SQL-92, and it shares a single handle with the set operator.
    IElementType SQL92_JOIN = SqlTokenRegistry.getType("JOIN");
    IElementType SQL92_KEY = SqlTokenRegistry.getType("KEY");
    IElementType SQL92_LANGUAGE = SqlTokenRegistry.getType("LANGUAGE");
    IElementType SQL92_LAST = SqlTokenRegistry.getType("LAST");
    IElementType SQL92_LEFT = SqlTokenRegistry.getType("LEFT");
    // SQL92_LEFT_PAREN is keyed "(". It has the LEFT prefix in common with the LEFT keyword above
    // but a different key, so the two handles are distinct.
    IElementType SQL92_LEFT_PAREN = SqlTokenRegistry.getType("(");
    IElementType SQL92_LENGTH = SqlTokenRegistry.getType("LENGTH");
    IElementType SQL92_LEVEL = SqlTokenRegistry.getType("LEVEL");
    IElementType SQL92_LOCAL = SqlTokenRegistry.getType("LOCAL");
    // MATCH, FULL and PARTIAL belong to referential constraints, together with CASCADE, RESTRICT,
    // NO and ACTION.
    IElementType SQL92_MATCH = SqlTokenRegistry.getType("MATCH");
    IElementType SQL92_MAX = SqlTokenRegistry.getType("MAX");
    IElementType SQL92_MESSAGE_LENGTH = SqlTokenRegistry.getType("MESSAGE_LENGTH");
    IElementType SQL92_MESSAGE_OCTET_LENGTH = SqlTokenRegistry.getType("MESSAGE_OCTET_LENGTH");
    IElementType SQL92_MESSAGE_TEXT = SqlTokenRegistry.getType("MESSAGE_TEXT");
    IElementType SQL92_MINUTE = SqlTokenRegistry.getType("MINUTE");
    IElementType SQL92_MODULE = SqlTokenRegistry.getType("MODULE");
    IElementType SQL92_MONTH = SqlTokenRegistry.getType("MONTH");
    IElementType SQL92_MORE = SqlTokenRegistry.getType("MORE");
    IElementType SQL92_MUMPS = SqlTokenRegistry.getType("MUMPS");
    IElementType SQL92_NAME = SqlTokenRegistry.getType("NAME");
    IElementType SQL92_NAMES = SqlTokenRegistry.getType("NAMES");
    IElementType SQL92_NATIONAL = SqlTokenRegistry.getType("NATIONAL");
    IElementType SQL92_NATURAL = SqlTokenRegistry.getType("NATURAL");
    IElementType SQL92_NCHAR = SqlTokenRegistry.getType("NCHAR");
    IElementType SQL92_NEXT = SqlTokenRegistry.getType("NEXT");
    IElementType SQL92_NO = SqlTokenRegistry.getType("NO");
    IElementType SQL92_NOT = SqlTokenRegistry.getType("NOT");
    IElementType SQL92_NULL = SqlTokenRegistry.getType("NULL");
    IElementType SQL92_NULLABLE = SqlTokenRegistry.getType("NULLABLE");
    IElementType SQL92_NUMBER = SqlTokenRegistry.getType("NUMBER");
    IElementType SQL92_NUMERIC = SqlTokenRegistry.getType("NUMERIC");
    IElementType SQL92_OCTET_LENGTH = SqlTokenRegistry.getType("OCTET_LENGTH");
    IElementType SQL92_OF = SqlTokenRegistry.getType("OF");
    IElementType SQL92_ON = SqlTokenRegistry.getType("ON");
    IElementType SQL92_ONLY = SqlTokenRegistry.getType("ONLY");
    IElementType SQL92_OPEN = SqlTokenRegistry.getType("OPEN");
    IElementType SQL92_OPTION = SqlTokenRegistry.getType("OPTION");
    // SQL92_OP_EQ is keyed "=". By ASCII order it comes after OPTION, because "T" sorts before
    // "_", and before ORDER.
    IElementType SQL92_OP_EQ = SqlTokenRegistry.getType("=");
    IElementType SQL92_ORDER = SqlTokenRegistry.getType("ORDER");
    IElementType SQL92_OUTER = SqlTokenRegistry.getType("OUTER");
    IElementType SQL92_OUTPUT = SqlTokenRegistry.getType("OUTPUT");
    IElementType SQL92_PAD = SqlTokenRegistry.getType("PAD");
    IElementType SQL92_PARTIAL = SqlTokenRegistry.getType("PARTIAL");
    IElementType SQL92_PASCAL = SqlTokenRegistry.getType("PASCAL");
    IElementType SQL92_PLI = SqlTokenRegistry.getType("PLI");
    IElementType SQL92_PRECISION = SqlTokenRegistry.getType("PRECISION");
    IElementType SQL92_PREPARE = SqlTokenRegistry.getType("PREPARE");
    // PRESERVE and ROWS go with the temporary-table words GLOBAL, LOCAL and TEMPORARY.
    IElementType SQL92_PRESERVE = SqlTokenRegistry.getType("PRESERVE");
    IElementType SQL92_PRIMARY = SqlTokenRegistry.getType("PRIMARY");
    IElementType SQL92_PRIOR = SqlTokenRegistry.getType("PRIOR");
    IElementType SQL92_PRIVILEGES = SqlTokenRegistry.getType("PRIVILEGES");
    IElementType SQL92_PROCEDURE = SqlTokenRegistry.getType("PROCEDURE");
    IElementType SQL92_PUBLIC = SqlTokenRegistry.getType("PUBLIC");
    IElementType SQL92_READ = SqlTokenRegistry.getType("READ");
    IElementType SQL92_REAL = SqlTokenRegistry.getType("REAL");
    IElementType SQL92_REFERENCES = SqlTokenRegistry.getType("REFERENCES");
    IElementType SQL92_RELATIVE = SqlTokenRegistry.getType("RELATIVE");
    IElementType SQL92_REPEATABLE = SqlTokenRegistry.getType("REPEATABLE");
    IElementType SQL92_RESTRICT = SqlTokenRegistry.getType("RESTRICT");
    IElementType SQL92_RETURNED_LENGTH = SqlTokenRegistry.getType("RETURNED_LENGTH");
    IElementType SQL92_RETURNED_OCTET_LENGTH = SqlTokenRegistry.getType("RETURNED_OCTET_LENGTH");
    IElementType SQL92_RETURNED_SQLSTATE = SqlTokenRegistry.getType("RETURNED_SQLSTATE");
    IElementType SQL92_REVOKE = SqlTokenRegistry.getType("REVOKE");
    IElementType SQL92_RIGHT = SqlTokenRegistry.getType("RIGHT");
    // SQL92_RIGHT_PAREN is keyed ")". It is distinct from the RIGHT keyword handle on the line
    // above.
    IElementType SQL92_RIGHT_PAREN = SqlTokenRegistry.getType(")");
    IElementType SQL92_ROLLBACK = SqlTokenRegistry.getType("ROLLBACK");
    IElementType SQL92_ROWS = SqlTokenRegistry.getType("ROWS");
    // ROWS precedes ROW_COUNT for the same ASCII reason as CONSTRAINTS and CONSTRAINT_CATALOG.
    IElementType SQL92_ROW_COUNT = SqlTokenRegistry.getType("ROW_COUNT");
    IElementType SQL92_SCALE = SqlTokenRegistry.getType("SCALE");
    IElementType SQL92_SCHEMA = SqlTokenRegistry.getType("SCHEMA");
    IElementType SQL92_SCHEMA_NAME = SqlTokenRegistry.getType("SCHEMA_NAME");
    IElementType SQL92_SCROLL = SqlTokenRegistry.getType("SCROLL");
    IElementType SQL92_SECOND = SqlTokenRegistry.getType("SECOND");
    IElementType SQL92_SELECT = SqlTokenRegistry.getType("SELECT");
    // SQL92_SEMICOLON is keyed ";" and is the last symbol token in the list. The six symbol keys
    // are ",", ".", "(", "=", ")" and ";".
    IElementType SQL92_SEMICOLON = SqlTokenRegistry.getType(";");
    IElementType SQL92_SERIALIZABLE = SqlTokenRegistry.getType("SERIALIZABLE");
    IElementType SQL92_SERVER_NAME = SqlTokenRegistry.getType("SERVER_NAME");
    IElementType SQL92_SESSION = SqlTokenRegistry.getType("SESSION");
    IElementType SQL92_SET = SqlTokenRegistry.getType("SET");
    IElementType SQL92_SIZE = SqlTokenRegistry.getType("SIZE");
    IElementType SQL92_SMALLINT = SqlTokenRegistry.getType("SMALLINT");
    // SPACE goes with PAD in a collation's pad attribute, and NO is the same handle used
    // elsewhere.
    IElementType SQL92_SPACE = SqlTokenRegistry.getType("SPACE");
    IElementType SQL92_SQL = SqlTokenRegistry.getType("SQL");
    // SQLCODE and SQLSTATE are the SQL-92 status parameter names. They are registered as plain
    // keywords.
    IElementType SQL92_SQLCODE = SqlTokenRegistry.getType("SQLCODE");
    IElementType SQL92_SQLSTATE = SqlTokenRegistry.getType("SQLSTATE");
    IElementType SQL92_SUBCLASS_ORIGIN = SqlTokenRegistry.getType("SUBCLASS_ORIGIN");
    IElementType SQL92_TABLE = SqlTokenRegistry.getType("TABLE");
    IElementType SQL92_TABLE_NAME = SqlTokenRegistry.getType("TABLE_NAME");
    IElementType SQL92_TEMPORARY = SqlTokenRegistry.getType("TEMPORARY");
    IElementType SQL92_THEN = SqlTokenRegistry.getType("THEN");
    IElementType SQL92_TIME = SqlTokenRegistry.getType("TIME");
    IElementType SQL92_TIMESTAMP = SqlTokenRegistry.getType("TIMESTAMP");
    IElementType SQL92_TO = SqlTokenRegistry.getType("TO");
    IElementType SQL92_TRANSACTION = SqlTokenRegistry.getType("TRANSACTION");
    // TRANSLATION and TRANSACTION are separate keys even though they differ by only a few letters.
    IElementType SQL92_TRANSLATION = SqlTokenRegistry.getType("TRANSLATION");
    IElementType SQL92_TYPE = SqlTokenRegistry.getType("TYPE");
    IElementType SQL92_UNCOMMITTED = SqlTokenRegistry.getType("UNCOMMITTED");
    IElementType SQL92_UNION = SqlTokenRegistry.getType("UNION");
    IElementType SQL92_UNIQUE = SqlTokenRegistry.getType("UNIQUE");
    IElementType SQL92_UNNAMED = SqlTokenRegistry.getType("UNNAMED");
    IElementType SQL92_UPDATE = SqlTokenRegistry.getType("UPDATE");
    IElementType SQL92_USAGE = SqlTokenRegistry.getType("USAGE");
    IElementType SQL92_USER = SqlTokenRegistry.getType("USER");
    IElementType SQL92_USING = SqlTokenRegistry.getType("USING");
    IElementType SQL92_VALUE = SqlTokenRegistry.getType("VALUE");
    IElementType SQL92_VALUES = SqlTokenRegistry.getType("VALUES");
    IElementType SQL92_VARCHAR = SqlTokenRegistry.getType("VARCHAR");
    IElementType SQL92_VARYING = SqlTokenRegistry.getType("VARYING");
    IElementType SQL92_VIEW = SqlTokenRegistry.getType("VIEW");
    IElementType SQL92_WHERE = SqlTokenRegistry.getType("WHERE");
    IElementType SQL92_WITH = SqlTokenRegistry.getType("WITH");
    IElementType SQL92_WORK = SqlTokenRegistry.getType("WORK");
    IElementType SQL92_WRITE = SqlTokenRegistry.getType("WRITE");
    IElementType SQL92_YEAR = SqlTokenRegistry.getType("YEAR");
    // Last initializer of the interface. If any getCompositeType or getType call throws, the
    // interface's initialization fails. The first access then gets ExceptionInInitializerError,
    // and every later access to any of these constants gets NoClassDefFoundError.
    IElementType SQL92_ZONE = SqlTokenRegistry.getType("ZONE");
}
