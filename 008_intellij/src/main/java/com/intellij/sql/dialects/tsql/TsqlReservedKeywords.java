/*
 * Gives each reserved Transact-SQL word a named token-type constant by asking SqlTokenRegistry for
 * the type keyed by its uppercase text. The fields are implicitly public, static and final, and
 * none is a compile-time constant. So the first read of any one of them initializes the whole
 * interface and runs every getType call below, in declaration order. A class that merely
 * implements the interface does not trigger that initialization; only a field read does. The
 * entries are kept in alphabetical order of their text.
 */
package com.intellij.sql.dialects.tsql;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * Reserved words of the Transact-SQL dialect: the SQL-92 reserved words its grammar uses as keywords.
 * Each field is the prefix followed by exactly the text handed to the registry. The aggregate names
 * (AVG, COUNT, MAX, MIN, SUM) are not reserved in Transact-SQL: they stay optional keywords
 * (TsqlTypes), so that COUNT(*) or MAX(x) parse as function calls.
 */
public interface TsqlReservedKeywords {
  /**
   * Initializers run top to bottom, so this registry call runs first when the interface is
   * initialized. If any getType call below throws, initialization fails with
   * ExceptionInInitializerError, and every later read of any field here fails with
   * NoClassDefFoundError.
   */
  SqlTokenType TSQL_ABSOLUTE = SqlTokenRegistry.getType("ABSOLUTE");
  SqlTokenType TSQL_ADD = SqlTokenRegistry.getType("ADD");
  SqlTokenType TSQL_ALL = SqlTokenRegistry.getType("ALL");
  SqlTokenType TSQL_ALTER = SqlTokenRegistry.getType("ALTER");
  SqlTokenType TSQL_AND = SqlTokenRegistry.getType("AND");
  SqlTokenType TSQL_AS = SqlTokenRegistry.getType("AS");
  SqlTokenType TSQL_ASC = SqlTokenRegistry.getType("ASC");
  SqlTokenType TSQL_BEGIN = SqlTokenRegistry.getType("BEGIN");
  SqlTokenType TSQL_BETWEEN = SqlTokenRegistry.getType("BETWEEN");
  SqlTokenType TSQL_BY = SqlTokenRegistry.getType("BY");
  SqlTokenType TSQL_CASE = SqlTokenRegistry.getType("CASE");
  SqlTokenType TSQL_CLOSE = SqlTokenRegistry.getType("CLOSE");
  SqlTokenType TSQL_COLUMN = SqlTokenRegistry.getType("COLUMN");
  SqlTokenType TSQL_COMMIT = SqlTokenRegistry.getType("COMMIT");
  SqlTokenType TSQL_CONTINUE = SqlTokenRegistry.getType("CONTINUE");
  SqlTokenType TSQL_CREATE = SqlTokenRegistry.getType("CREATE");
  SqlTokenType TSQL_CROSS = SqlTokenRegistry.getType("CROSS");
  SqlTokenType TSQL_CURRENT = SqlTokenRegistry.getType("CURRENT");
  SqlTokenType TSQL_CURSOR = SqlTokenRegistry.getType("CURSOR");
  SqlTokenType TSQL_DEALLOCATE = SqlTokenRegistry.getType("DEALLOCATE");
  SqlTokenType TSQL_DECLARE = SqlTokenRegistry.getType("DECLARE");
  SqlTokenType TSQL_DEFAULT = SqlTokenRegistry.getType("DEFAULT");
  SqlTokenType TSQL_DELETE = SqlTokenRegistry.getType("DELETE");
  SqlTokenType TSQL_DESC = SqlTokenRegistry.getType("DESC");
  SqlTokenType TSQL_DISTINCT = SqlTokenRegistry.getType("DISTINCT");
  SqlTokenType TSQL_DROP = SqlTokenRegistry.getType("DROP");
  SqlTokenType TSQL_ELSE = SqlTokenRegistry.getType("ELSE");
  SqlTokenType TSQL_END = SqlTokenRegistry.getType("END");
  SqlTokenType TSQL_EXCEPT = SqlTokenRegistry.getType("EXCEPT");
  /**
   * EXEC and EXECUTE are passed as two different texts, so they yield two separate constants. Code
   * that accepts either spelling has to test for both.
   */
  SqlTokenType TSQL_EXEC = SqlTokenRegistry.getType("EXEC");
  SqlTokenType TSQL_EXECUTE = SqlTokenRegistry.getType("EXECUTE");
  SqlTokenType TSQL_EXISTS = SqlTokenRegistry.getType("EXISTS");
  SqlTokenType TSQL_EXTERNAL = SqlTokenRegistry.getType("EXTERNAL");
  SqlTokenType TSQL_FETCH = SqlTokenRegistry.getType("FETCH");
  SqlTokenType TSQL_FIRST = SqlTokenRegistry.getType("FIRST");
  SqlTokenType TSQL_FOR = SqlTokenRegistry.getType("FOR");
  SqlTokenType TSQL_FROM = SqlTokenRegistry.getType("FROM");
  SqlTokenType TSQL_FULL = SqlTokenRegistry.getType("FULL");
  SqlTokenType TSQL_GET = SqlTokenRegistry.getType("GET");
  SqlTokenType TSQL_GLOBAL = SqlTokenRegistry.getType("GLOBAL");
  SqlTokenType TSQL_GO = SqlTokenRegistry.getType("GO");
  SqlTokenType TSQL_GOTO = SqlTokenRegistry.getType("GOTO");
  SqlTokenType TSQL_GRANT = SqlTokenRegistry.getType("GRANT");
  /**
   * Multi-word phrases such as GROUP BY and ORDER BY have no constant of their own. Each word is
   * registered on its own line, here and at BY, ORDER and similar entries.
   */
  SqlTokenType TSQL_GROUP = SqlTokenRegistry.getType("GROUP");
  SqlTokenType TSQL_HAVING = SqlTokenRegistry.getType("HAVING");
  SqlTokenType TSQL_IN = SqlTokenRegistry.getType("IN");
  SqlTokenType TSQL_INNER = SqlTokenRegistry.getType("INNER");
  SqlTokenType TSQL_INPUT = SqlTokenRegistry.getType("INPUT");
  SqlTokenType TSQL_INSENSITIVE = SqlTokenRegistry.getType("INSENSITIVE");
  SqlTokenType TSQL_INSERT = SqlTokenRegistry.getType("INSERT");
  SqlTokenType TSQL_INTERSECT = SqlTokenRegistry.getType("INTERSECT");
  SqlTokenType TSQL_INTO = SqlTokenRegistry.getType("INTO");
  SqlTokenType TSQL_IS = SqlTokenRegistry.getType("IS");
  SqlTokenType TSQL_JOIN = SqlTokenRegistry.getType("JOIN");
  SqlTokenType TSQL_LANGUAGE = SqlTokenRegistry.getType("LANGUAGE");
  SqlTokenType TSQL_LAST = SqlTokenRegistry.getType("LAST");
  SqlTokenType TSQL_LEFT = SqlTokenRegistry.getType("LEFT");
  SqlTokenType TSQL_LIKE = SqlTokenRegistry.getType("LIKE");
  SqlTokenType TSQL_LOCAL = SqlTokenRegistry.getType("LOCAL");
  SqlTokenType TSQL_NEXT = SqlTokenRegistry.getType("NEXT");
  SqlTokenType TSQL_NOT = SqlTokenRegistry.getType("NOT");
  SqlTokenType TSQL_NULL = SqlTokenRegistry.getType("NULL");
  SqlTokenType TSQL_OF = SqlTokenRegistry.getType("OF");
  SqlTokenType TSQL_ON = SqlTokenRegistry.getType("ON");
  SqlTokenType TSQL_ONLY = SqlTokenRegistry.getType("ONLY");
  SqlTokenType TSQL_OPEN = SqlTokenRegistry.getType("OPEN");
  SqlTokenType TSQL_OPTION = SqlTokenRegistry.getType("OPTION");
  SqlTokenType TSQL_OR = SqlTokenRegistry.getType("OR");
  SqlTokenType TSQL_ORDER = SqlTokenRegistry.getType("ORDER");
  SqlTokenType TSQL_OUTER = SqlTokenRegistry.getType("OUTER");
  SqlTokenType TSQL_OUTPUT = SqlTokenRegistry.getType("OUTPUT");
  SqlTokenType TSQL_PRIOR = SqlTokenRegistry.getType("PRIOR");
  SqlTokenType TSQL_PROCEDURE = SqlTokenRegistry.getType("PROCEDURE");
  SqlTokenType TSQL_READ = SqlTokenRegistry.getType("READ");
  SqlTokenType TSQL_RELATIVE = SqlTokenRegistry.getType("RELATIVE");
  SqlTokenType TSQL_REVOKE = SqlTokenRegistry.getType("REVOKE");
  SqlTokenType TSQL_RIGHT = SqlTokenRegistry.getType("RIGHT");
  SqlTokenType TSQL_ROLLBACK = SqlTokenRegistry.getType("ROLLBACK");
  SqlTokenType TSQL_ROWS = SqlTokenRegistry.getType("ROWS");
  SqlTokenType TSQL_SCROLL = SqlTokenRegistry.getType("SCROLL");
  SqlTokenType TSQL_SELECT = SqlTokenRegistry.getType("SELECT");
  SqlTokenType TSQL_SET = SqlTokenRegistry.getType("SET");
  SqlTokenType TSQL_SQLSTATE = SqlTokenRegistry.getType("SQLSTATE");
  SqlTokenType TSQL_TABLE = SqlTokenRegistry.getType("TABLE");
  SqlTokenType TSQL_THEN = SqlTokenRegistry.getType("THEN");
  SqlTokenType TSQL_TIME = SqlTokenRegistry.getType("TIME");
  SqlTokenType TSQL_UNION = SqlTokenRegistry.getType("UNION");
  /**
   * TIME, UNKNOWN and VALUE sit in this reserved list rather than among the optional keywords.
   * That is the same split the note above ties to whether a name can also parse as a function
   * call, so moving a word between the two lists changes how it is parsed.
   */
  SqlTokenType TSQL_UNKNOWN = SqlTokenRegistry.getType("UNKNOWN");
  SqlTokenType TSQL_UPDATE = SqlTokenRegistry.getType("UPDATE");
  SqlTokenType TSQL_USING = SqlTokenRegistry.getType("USING");
  SqlTokenType TSQL_VALUE = SqlTokenRegistry.getType("VALUE");
  SqlTokenType TSQL_VALUES = SqlTokenRegistry.getType("VALUES");
  SqlTokenType TSQL_VARYING = SqlTokenRegistry.getType("VARYING");
  SqlTokenType TSQL_WHEN = SqlTokenRegistry.getType("WHEN");
  SqlTokenType TSQL_WHERE = SqlTokenRegistry.getType("WHERE");
  /**
   * This is the last initializer, and once it returns every constant above is set. A new word goes
   * at its sorted place. If an interface extends this one alongside another that declares a field
   * of the same name, it inherits an ambiguous name and must redeclare it, as SybaseTokens does
   * for ASE_XMLTEST.
   */
  SqlTokenType TSQL_WITH = SqlTokenRegistry.getType("WITH");
}
