/*
 * Declares token-type constants for a set of Oracle reserved words, each fetched from
 * SqlTokenRegistry by its upper-case keyword text. The constants are implicitly public static
 * final. Because getType is a method call rather than a compile-time constant, all of them are
 * computed together when the interface is first initialized, on the first read of any field.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * Many names here, such as ORA_ALL and ORA_SELECT, are also declared in OracleReservedKeywords. A
 * type that inherits from both interfaces must qualify those shared names, because Java rejects an
 * unqualified reference to a field inherited twice under one name as ambiguous.
 */
public interface OraclePlReservedKeywords {
  /**
   * Each constant is named ORA_ plus its keyword text, so ORA_ALL holds the type returned for
   * "ALL". The spelling passed to getType is exactly the upper-case word shown.
   */
  SqlTokenType ORA_ALL = SqlTokenRegistry.getType("ALL");
  SqlTokenType ORA_ALTER = SqlTokenRegistry.getType("ALTER");
  SqlTokenType ORA_AND = SqlTokenRegistry.getType("AND");
  SqlTokenType ORA_ANY = SqlTokenRegistry.getType("ANY");
  SqlTokenType ORA_AS = SqlTokenRegistry.getType("AS");
  SqlTokenType ORA_ASC = SqlTokenRegistry.getType("ASC");
  SqlTokenType ORA_AT = SqlTokenRegistry.getType("AT");
  /**
   * BEGIN, like CURSOR, DECLARE, END and EXCEPTION below, has no constant in
   * OracleReservedKeywords, so these block words are reserved only in this set.
   */
  SqlTokenType ORA_BEGIN = SqlTokenRegistry.getType("BEGIN");
  SqlTokenType ORA_BETWEEN = SqlTokenRegistry.getType("BETWEEN");
  SqlTokenType ORA_BY = SqlTokenRegistry.getType("BY");
  /**
   * CASE, like FETCH, FUNCTION, GOTO, IF, PROCEDURE, SQL, SUBTYPE, TYPE and WHEN further down, is
   * reserved here but absent from OracleReservedKeywords.
   */
  SqlTokenType ORA_CASE = SqlTokenRegistry.getType("CASE");
  SqlTokenType ORA_CHECK = SqlTokenRegistry.getType("CHECK");
  /**
   * The plural forms CLUSTERS, COLUMNS, INDEXES and VIEWS, along with COLAUTH, CRASH, OVERLAPS and
   * TABAUTH, have no counterpart in OracleReservedKeywords, which reserves only the singular
   * CLUSTER, COLUMN, INDEX and VIEW.
   */
  SqlTokenType ORA_CLUSTERS = SqlTokenRegistry.getType("CLUSTERS");
  SqlTokenType ORA_CLUSTER = SqlTokenRegistry.getType("CLUSTER");
  SqlTokenType ORA_COLAUTH = SqlTokenRegistry.getType("COLAUTH");
  SqlTokenType ORA_COLUMNS = SqlTokenRegistry.getType("COLUMNS");
  SqlTokenType ORA_COMPRESS = SqlTokenRegistry.getType("COMPRESS");
  SqlTokenType ORA_CONNECT = SqlTokenRegistry.getType("CONNECT");
  SqlTokenType ORA_CRASH = SqlTokenRegistry.getType("CRASH");
  SqlTokenType ORA_CREATE = SqlTokenRegistry.getType("CREATE");
  SqlTokenType ORA_CURSOR = SqlTokenRegistry.getType("CURSOR");
  SqlTokenType ORA_DECLARE = SqlTokenRegistry.getType("DECLARE");
  SqlTokenType ORA_DEFAULT = SqlTokenRegistry.getType("DEFAULT");
  SqlTokenType ORA_DESC = SqlTokenRegistry.getType("DESC");
  SqlTokenType ORA_DISTINCT = SqlTokenRegistry.getType("DISTINCT");
  SqlTokenType ORA_DROP = SqlTokenRegistry.getType("DROP");
  SqlTokenType ORA_ELSE = SqlTokenRegistry.getType("ELSE");
  SqlTokenType ORA_END = SqlTokenRegistry.getType("END");
  SqlTokenType ORA_EXCEPTION = SqlTokenRegistry.getType("EXCEPTION");
  SqlTokenType ORA_EXCLUSIVE = SqlTokenRegistry.getType("EXCLUSIVE");
  SqlTokenType ORA_FETCH = SqlTokenRegistry.getType("FETCH");
  SqlTokenType ORA_FOR = SqlTokenRegistry.getType("FOR");
  SqlTokenType ORA_FROM = SqlTokenRegistry.getType("FROM");
  SqlTokenType ORA_FUNCTION = SqlTokenRegistry.getType("FUNCTION");
  SqlTokenType ORA_GOTO = SqlTokenRegistry.getType("GOTO");
  SqlTokenType ORA_GRANT = SqlTokenRegistry.getType("GRANT");
  SqlTokenType ORA_GROUP = SqlTokenRegistry.getType("GROUP");
  SqlTokenType ORA_HAVING = SqlTokenRegistry.getType("HAVING");
  SqlTokenType ORA_IDENTIFIED = SqlTokenRegistry.getType("IDENTIFIED");
  SqlTokenType ORA_IF = SqlTokenRegistry.getType("IF");
  SqlTokenType ORA_IN = SqlTokenRegistry.getType("IN");
  SqlTokenType ORA_INDEX = SqlTokenRegistry.getType("INDEX");
  SqlTokenType ORA_INDEXES = SqlTokenRegistry.getType("INDEXES");
  SqlTokenType ORA_INSERT = SqlTokenRegistry.getType("INSERT");
  SqlTokenType ORA_INTERSECT = SqlTokenRegistry.getType("INTERSECT");
  SqlTokenType ORA_INTO = SqlTokenRegistry.getType("INTO");
  SqlTokenType ORA_IS = SqlTokenRegistry.getType("IS");
  SqlTokenType ORA_LIKE = SqlTokenRegistry.getType("LIKE");
  SqlTokenType ORA_LOCK = SqlTokenRegistry.getType("LOCK");
  SqlTokenType ORA_MINUS = SqlTokenRegistry.getType("MINUS");
  SqlTokenType ORA_MODE = SqlTokenRegistry.getType("MODE");
  SqlTokenType ORA_NOCOMPRESS = SqlTokenRegistry.getType("NOCOMPRESS");
  SqlTokenType ORA_NOT = SqlTokenRegistry.getType("NOT");
  SqlTokenType ORA_NOWAIT = SqlTokenRegistry.getType("NOWAIT");
  SqlTokenType ORA_NULL = SqlTokenRegistry.getType("NULL");
  SqlTokenType ORA_OF = SqlTokenRegistry.getType("OF");
  SqlTokenType ORA_ON = SqlTokenRegistry.getType("ON");
  SqlTokenType ORA_OPTION = SqlTokenRegistry.getType("OPTION");
  SqlTokenType ORA_OR = SqlTokenRegistry.getType("OR");
  SqlTokenType ORA_ORDER = SqlTokenRegistry.getType("ORDER");
  SqlTokenType ORA_OVERLAPS = SqlTokenRegistry.getType("OVERLAPS");
  SqlTokenType ORA_PROCEDURE = SqlTokenRegistry.getType("PROCEDURE");
  SqlTokenType ORA_PUBLIC = SqlTokenRegistry.getType("PUBLIC");
  SqlTokenType ORA_RESOURCE = SqlTokenRegistry.getType("RESOURCE");
  SqlTokenType ORA_REVOKE = SqlTokenRegistry.getType("REVOKE");
  SqlTokenType ORA_SELECT = SqlTokenRegistry.getType("SELECT");
  SqlTokenType ORA_SHARE = SqlTokenRegistry.getType("SHARE");
  SqlTokenType ORA_SIZE = SqlTokenRegistry.getType("SIZE");
  SqlTokenType ORA_SQL = SqlTokenRegistry.getType("SQL");
  SqlTokenType ORA_START = SqlTokenRegistry.getType("START");
  SqlTokenType ORA_SUBTYPE = SqlTokenRegistry.getType("SUBTYPE");
  SqlTokenType ORA_TABAUTH = SqlTokenRegistry.getType("TABAUTH");
  SqlTokenType ORA_TABLE = SqlTokenRegistry.getType("TABLE");
  SqlTokenType ORA_THEN = SqlTokenRegistry.getType("THEN");
  SqlTokenType ORA_TO = SqlTokenRegistry.getType("TO");
  SqlTokenType ORA_TYPE = SqlTokenRegistry.getType("TYPE");
  SqlTokenType ORA_UNION = SqlTokenRegistry.getType("UNION");
  SqlTokenType ORA_UNIQUE = SqlTokenRegistry.getType("UNIQUE");
  SqlTokenType ORA_UPDATE = SqlTokenRegistry.getType("UPDATE");
  SqlTokenType ORA_VALUES = SqlTokenRegistry.getType("VALUES");
  SqlTokenType ORA_VIEW = SqlTokenRegistry.getType("VIEW");
  SqlTokenType ORA_VIEWS = SqlTokenRegistry.getType("VIEWS");
  /**
   * WHEN is requested by its own text, apart from WHENEVER, which only OracleReservedKeywords
   * declares.
   */
  SqlTokenType ORA_WHEN = SqlTokenRegistry.getType("WHEN");
  SqlTokenType ORA_WHERE = SqlTokenRegistry.getType("WHERE");
  SqlTokenType ORA_WITH = SqlTokenRegistry.getType("WITH");
}
