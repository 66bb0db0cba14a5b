/*
 * Lists the words SQLite reserves, one token type per word obtained from SqlTokenRegistry by its
 * spelling, grouped by first letter. SqliteDialect turns every field of this interface into the
 * set behind isReservedKeyword, and SqliteLexer hands the interface to its keyword setup as the
 * reserved table. Adding or removing a field therefore changes both.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface SqliteReservedKeywords {
  SqlTokenType SQLITE_ADD = SqlTokenRegistry.getType("ADD");
  SqlTokenType SQLITE_ALL = SqlTokenRegistry.getType("ALL");
  SqlTokenType SQLITE_ALTER = SqlTokenRegistry.getType("ALTER");
  SqlTokenType SQLITE_AND = SqlTokenRegistry.getType("AND");
  /**
   * ANY, which would sort here, is not reserved; it is declared in SqliteOptionalKeywords along
   * with SOME.
   */
  SqlTokenType SQLITE_AS = SqlTokenRegistry.getType("AS");
  SqlTokenType SQLITE_AUTOINCREMENT = SqlTokenRegistry.getType("AUTOINCREMENT");

  SqlTokenType SQLITE_BETWEEN = SqlTokenRegistry.getType("BETWEEN");
  SqlTokenType SQLITE_BY = SqlTokenRegistry.getType("BY");

  SqlTokenType SQLITE_CASE = SqlTokenRegistry.getType("CASE");
  SqlTokenType SQLITE_CHECK = SqlTokenRegistry.getType("CHECK");
  /**
   * COLLATE is reserved here and is also listed among the dialect's supported operators.
   */
  SqlTokenType SQLITE_COLLATE = SqlTokenRegistry.getType("COLLATE");
  SqlTokenType SQLITE_COLUMN = SqlTokenRegistry.getType("COLUMN");
  SqlTokenType SQLITE_COMMIT = SqlTokenRegistry.getType("COMMIT");
  SqlTokenType SQLITE_CONSTRAINT = SqlTokenRegistry.getType("CONSTRAINT");
  SqlTokenType SQLITE_CREATE = SqlTokenRegistry.getType("CREATE");
  SqlTokenType SQLITE_CROSS = SqlTokenRegistry.getType("CROSS");

  SqlTokenType SQLITE_DEFAULT = SqlTokenRegistry.getType("DEFAULT");
  SqlTokenType SQLITE_DEFERRABLE = SqlTokenRegistry.getType("DEFERRABLE");
  SqlTokenType SQLITE_DELETE = SqlTokenRegistry.getType("DELETE");
  SqlTokenType SQLITE_DISTINCT = SqlTokenRegistry.getType("DISTINCT");
  SqlTokenType SQLITE_DROP = SqlTokenRegistry.getType("DROP");

  SqlTokenType SQLITE_ELSE = SqlTokenRegistry.getType("ELSE");
  SqlTokenType SQLITE_ESCAPE = SqlTokenRegistry.getType("ESCAPE");
  SqlTokenType SQLITE_EXCEPT = SqlTokenRegistry.getType("EXCEPT");
  SqlTokenType SQLITE_EXISTS = SqlTokenRegistry.getType("EXISTS");

  /**
   * TRUE and FALSE are not reserved; they are declared in SqliteOptionalKeywords.
   */
  SqlTokenType SQLITE_FOREIGN = SqlTokenRegistry.getType("FOREIGN");
  SqlTokenType SQLITE_FROM = SqlTokenRegistry.getType("FROM");
  SqlTokenType SQLITE_FULL = SqlTokenRegistry.getType("FULL");

  SqlTokenType SQLITE_GROUP = SqlTokenRegistry.getType("GROUP");

  SqlTokenType SQLITE_HAVING = SqlTokenRegistry.getType("HAVING");

  SqlTokenType SQLITE_IN = SqlTokenRegistry.getType("IN");
  SqlTokenType SQLITE_INDEX = SqlTokenRegistry.getType("INDEX");
  SqlTokenType SQLITE_INNER = SqlTokenRegistry.getType("INNER");
  SqlTokenType SQLITE_INSERT = SqlTokenRegistry.getType("INSERT");
  SqlTokenType SQLITE_INTERSECT = SqlTokenRegistry.getType("INTERSECT");
  SqlTokenType SQLITE_INTO = SqlTokenRegistry.getType("INTO");
  SqlTokenType SQLITE_IS = SqlTokenRegistry.getType("IS");
  /**
   * ISNULL and NOTNULL are single reserved words; SqliteParser also accepts NOT followed by NULL
   * as the same postfix test.
   */
  SqlTokenType SQLITE_ISNULL = SqlTokenRegistry.getType("ISNULL");

  SqlTokenType SQLITE_JOIN = SqlTokenRegistry.getType("JOIN");

  /**
   * LIKE is absent from this list; it is an optional keyword in SqliteOptionalKeywords, together
   * with GLOB.
   */
  SqlTokenType SQLITE_LEFT = SqlTokenRegistry.getType("LEFT");
  SqlTokenType SQLITE_LIMIT = SqlTokenRegistry.getType("LIMIT");

  /**
   * MATCH does not appear in this list, even though SqliteParser accepts it as an operator.
   */
  SqlTokenType SQLITE_NATURAL = SqlTokenRegistry.getType("NATURAL");
  SqlTokenType SQLITE_NOT = SqlTokenRegistry.getType("NOT");
  SqlTokenType SQLITE_NOTNULL = SqlTokenRegistry.getType("NOTNULL");
  SqlTokenType SQLITE_NULL = SqlTokenRegistry.getType("NULL");

  SqlTokenType SQLITE_ON = SqlTokenRegistry.getType("ON");
  SqlTokenType SQLITE_OR = SqlTokenRegistry.getType("OR");
  SqlTokenType SQLITE_ORDER = SqlTokenRegistry.getType("ORDER");
  SqlTokenType SQLITE_OUTER = SqlTokenRegistry.getType("OUTER");

  SqlTokenType SQLITE_PRIMARY = SqlTokenRegistry.getType("PRIMARY");

  SqlTokenType SQLITE_REFERENCES = SqlTokenRegistry.getType("REFERENCES");
  /**
   * REGEXP is reserved while GLOB is only optional, though SqliteParser maps GLOB, REGEXP and
   * MATCH alike to SQL_LIKE.
   */
  SqlTokenType SQLITE_REGEXP = SqlTokenRegistry.getType("REGEXP");
  SqlTokenType SQLITE_RELEASE = SqlTokenRegistry.getType("RELEASE");
  SqlTokenType SQLITE_RIGHT = SqlTokenRegistry.getType("RIGHT");
  SqlTokenType SQLITE_ROLLBACK = SqlTokenRegistry.getType("ROLLBACK");

  SqlTokenType SQLITE_SAVEPOINT = SqlTokenRegistry.getType("SAVEPOINT");
  SqlTokenType SQLITE_SELECT = SqlTokenRegistry.getType("SELECT");
  SqlTokenType SQLITE_SET = SqlTokenRegistry.getType("SET");

  SqlTokenType SQLITE_TABLE = SqlTokenRegistry.getType("TABLE");
  SqlTokenType SQLITE_THEN = SqlTokenRegistry.getType("THEN");
  SqlTokenType SQLITE_TO = SqlTokenRegistry.getType("TO");
  SqlTokenType SQLITE_TRANSACTION = SqlTokenRegistry.getType("TRANSACTION");

  /**
   * UNKNOWN, which would sort near here, is optional rather than reserved.
   */
  SqlTokenType SQLITE_UNION = SqlTokenRegistry.getType("UNION");
  SqlTokenType SQLITE_UNIQUE = SqlTokenRegistry.getType("UNIQUE");
  SqlTokenType SQLITE_UPDATE = SqlTokenRegistry.getType("UPDATE");
  SqlTokenType SQLITE_USING = SqlTokenRegistry.getType("USING");

  SqlTokenType SQLITE_VALUES = SqlTokenRegistry.getType("VALUES");

  SqlTokenType SQLITE_WHEN = SqlTokenRegistry.getType("WHEN");
  SqlTokenType SQLITE_WHERE = SqlTokenRegistry.getType("WHERE");
}
