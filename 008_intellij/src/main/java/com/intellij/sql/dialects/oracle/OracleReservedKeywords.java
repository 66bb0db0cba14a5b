/*
 * Declares one token-type constant for each word of an Oracle SQL reserved-word set, each fetched
 * from SqlTokenRegistry by its upper-case text and named ORA_ plus that text. Besides statement
 * and clause words, it covers built-in type names, storage and auditing terms, and SYSDATE, UID
 * and USER. The constants are implicitly public static final and are computed together when the
 * interface is first initialized. OracleTokens extends this interface, so every name here is also
 * reachable through it.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * Unlike OraclePlReservedKeywords, this set has no block words such as BEGIN, END or DECLARE. It
 * adds words that set lacks, for instance DELETE, SET, EXISTS, RENAME and TRIGGER.
 */
public interface OracleReservedKeywords {
  SqlTokenType ORA_ACCESS = SqlTokenRegistry.getType("ACCESS");
  SqlTokenType ORA_ADD = SqlTokenRegistry.getType("ADD");
  SqlTokenType ORA_ALL = SqlTokenRegistry.getType("ALL");
  SqlTokenType ORA_ALTER = SqlTokenRegistry.getType("ALTER");
  SqlTokenType ORA_AND = SqlTokenRegistry.getType("AND");
  SqlTokenType ORA_ANY = SqlTokenRegistry.getType("ANY");
  SqlTokenType ORA_AS = SqlTokenRegistry.getType("AS");
  SqlTokenType ORA_ASC = SqlTokenRegistry.getType("ASC");
  /**
   * AUDIT and NOAUDIT, together with SUCCESSFUL and WHENEVER, serve auditing statements; none of
   * the four is in OraclePlReservedKeywords.
   */
  SqlTokenType ORA_AUDIT = SqlTokenRegistry.getType("AUDIT");
  SqlTokenType ORA_BETWEEN = SqlTokenRegistry.getType("BETWEEN");
  SqlTokenType ORA_BY = SqlTokenRegistry.getType("BY");
  /**
   * CHAR is the first type name reserved here, alongside DATE, DECIMAL, FLOAT, INTEGER, LONG,
   * MLSLABEL, NUMBER, RAW, SMALLINT, VARCHAR and VARCHAR2. None of these is reserved in
   * OraclePlReservedKeywords.
   */
  SqlTokenType ORA_CHAR = SqlTokenRegistry.getType("CHAR");
  SqlTokenType ORA_CHECK = SqlTokenRegistry.getType("CHECK");
  SqlTokenType ORA_CLUSTER = SqlTokenRegistry.getType("CLUSTER");
  /**
   * COLUMN is the singular form; OraclePlReservedKeywords reserves COLUMNS instead and has no
   * COLUMN.
   */
  SqlTokenType ORA_COLUMN = SqlTokenRegistry.getType("COLUMN");
  SqlTokenType ORA_COMMENT = SqlTokenRegistry.getType("COMMENT");
  SqlTokenType ORA_COMPRESS = SqlTokenRegistry.getType("COMPRESS");
  SqlTokenType ORA_CONNECT = SqlTokenRegistry.getType("CONNECT");
  SqlTokenType ORA_CREATE = SqlTokenRegistry.getType("CREATE");
  SqlTokenType ORA_CURRENT = SqlTokenRegistry.getType("CURRENT");
  SqlTokenType ORA_DATE = SqlTokenRegistry.getType("DATE");
  SqlTokenType ORA_DECIMAL = SqlTokenRegistry.getType("DECIMAL");
  SqlTokenType ORA_DEFAULT = SqlTokenRegistry.getType("DEFAULT");
  SqlTokenType ORA_DELETE = SqlTokenRegistry.getType("DELETE");
  SqlTokenType ORA_DESC = SqlTokenRegistry.getType("DESC");
  SqlTokenType ORA_DISTINCT = SqlTokenRegistry.getType("DISTINCT");
  SqlTokenType ORA_DROP = SqlTokenRegistry.getType("DROP");
  SqlTokenType ORA_ELSE = SqlTokenRegistry.getType("ELSE");
  SqlTokenType ORA_EXCLUSIVE = SqlTokenRegistry.getType("EXCLUSIVE");
  SqlTokenType ORA_EXISTS = SqlTokenRegistry.getType("EXISTS");
  SqlTokenType ORA_FILE = SqlTokenRegistry.getType("FILE");
  SqlTokenType ORA_FLOAT = SqlTokenRegistry.getType("FLOAT");
  SqlTokenType ORA_FOR = SqlTokenRegistry.getType("FOR");
  SqlTokenType ORA_FROM = SqlTokenRegistry.getType("FROM");
  SqlTokenType ORA_GRANT = SqlTokenRegistry.getType("GRANT");
  SqlTokenType ORA_GROUP = SqlTokenRegistry.getType("GROUP");
  SqlTokenType ORA_HAVING = SqlTokenRegistry.getType("HAVING");
  SqlTokenType ORA_IDENTIFIED = SqlTokenRegistry.getType("IDENTIFIED");
  SqlTokenType ORA_IMMEDIATE = SqlTokenRegistry.getType("IMMEDIATE");
  SqlTokenType ORA_IN = SqlTokenRegistry.getType("IN");
  /**
   * INCREMENT, INITIAL, MAXEXTENTS and PCTFREE, like ONLINE, OFFLINE and VALIDATE, appear only in
   * this set.
   */
  SqlTokenType ORA_INCREMENT = SqlTokenRegistry.getType("INCREMENT");
  SqlTokenType ORA_INDEX = SqlTokenRegistry.getType("INDEX");
  SqlTokenType ORA_INITIAL = SqlTokenRegistry.getType("INITIAL");
  SqlTokenType ORA_INSERT = SqlTokenRegistry.getType("INSERT");
  SqlTokenType ORA_INTEGER = SqlTokenRegistry.getType("INTEGER");
  SqlTokenType ORA_INTERSECT = SqlTokenRegistry.getType("INTERSECT");
  SqlTokenType ORA_INTO = SqlTokenRegistry.getType("INTO");
  SqlTokenType ORA_IS = SqlTokenRegistry.getType("IS");
  SqlTokenType ORA_LIKE = SqlTokenRegistry.getType("LIKE");
  SqlTokenType ORA_LOCK = SqlTokenRegistry.getType("LOCK");
  SqlTokenType ORA_LONG = SqlTokenRegistry.getType("LONG");
  SqlTokenType ORA_MAXEXTENTS = SqlTokenRegistry.getType("MAXEXTENTS");
  SqlTokenType ORA_MINUS = SqlTokenRegistry.getType("MINUS");
  SqlTokenType ORA_MLSLABEL = SqlTokenRegistry.getType("MLSLABEL");
  SqlTokenType ORA_MODE = SqlTokenRegistry.getType("MODE");
  SqlTokenType ORA_MODIFY = SqlTokenRegistry.getType("MODIFY");
  SqlTokenType ORA_NOAUDIT = SqlTokenRegistry.getType("NOAUDIT");
  SqlTokenType ORA_NOCOMPRESS = SqlTokenRegistry.getType("NOCOMPRESS");
  SqlTokenType ORA_NOT = SqlTokenRegistry.getType("NOT");
  SqlTokenType ORA_NOWAIT = SqlTokenRegistry.getType("NOWAIT");
  SqlTokenType ORA_NULL = SqlTokenRegistry.getType("NULL");
  SqlTokenType ORA_NUMBER = SqlTokenRegistry.getType("NUMBER");
  SqlTokenType ORA_OF = SqlTokenRegistry.getType("OF");
  SqlTokenType ORA_OFFLINE = SqlTokenRegistry.getType("OFFLINE");
  SqlTokenType ORA_ON = SqlTokenRegistry.getType("ON");
  SqlTokenType ORA_ONLINE = SqlTokenRegistry.getType("ONLINE");
  SqlTokenType ORA_OPTION = SqlTokenRegistry.getType("OPTION");
  SqlTokenType ORA_OR = SqlTokenRegistry.getType("OR");
  SqlTokenType ORA_ORDER = SqlTokenRegistry.getType("ORDER");
  SqlTokenType ORA_PCTFREE = SqlTokenRegistry.getType("PCTFREE");
  /**
   * PRIOR is reserved here, while the related LEVEL and CONNECT_BY_ flags are declared in
   * OraclePseudocolumnKeywords instead.
   */
  SqlTokenType ORA_PRIOR = SqlTokenRegistry.getType("PRIOR");
  SqlTokenType ORA_PRIVILEGES = SqlTokenRegistry.getType("PRIVILEGES");
  SqlTokenType ORA_PUBLIC = SqlTokenRegistry.getType("PUBLIC");
  SqlTokenType ORA_RAW = SqlTokenRegistry.getType("RAW");
  SqlTokenType ORA_RENAME = SqlTokenRegistry.getType("RENAME");
  SqlTokenType ORA_RESOURCE = SqlTokenRegistry.getType("RESOURCE");
  SqlTokenType ORA_REVOKE = SqlTokenRegistry.getType("REVOKE");
  SqlTokenType ORA_ROW = SqlTokenRegistry.getType("ROW");
  SqlTokenType ORA_ROWS = SqlTokenRegistry.getType("ROWS");
  SqlTokenType ORA_SELECT = SqlTokenRegistry.getType("SELECT");
  SqlTokenType ORA_SESSION = SqlTokenRegistry.getType("SESSION");
  SqlTokenType ORA_SET = SqlTokenRegistry.getType("SET");
  SqlTokenType ORA_SHARE = SqlTokenRegistry.getType("SHARE");
  SqlTokenType ORA_SIZE = SqlTokenRegistry.getType("SIZE");
  SqlTokenType ORA_SMALLINT = SqlTokenRegistry.getType("SMALLINT");
  SqlTokenType ORA_START = SqlTokenRegistry.getType("START");
  SqlTokenType ORA_SUCCESSFUL = SqlTokenRegistry.getType("SUCCESSFUL");
  SqlTokenType ORA_SYNONYM = SqlTokenRegistry.getType("SYNONYM");
  /**
   * SYSDATE, UID and USER are declared as reserved words here rather than in
   * OraclePseudocolumnKeywords.
   */
  SqlTokenType ORA_SYSDATE = SqlTokenRegistry.getType("SYSDATE");
  SqlTokenType ORA_TABLE = SqlTokenRegistry.getType("TABLE");
  SqlTokenType ORA_THEN = SqlTokenRegistry.getType("THEN");
  SqlTokenType ORA_TO = SqlTokenRegistry.getType("TO");
  SqlTokenType ORA_TRIGGER = SqlTokenRegistry.getType("TRIGGER");
  SqlTokenType ORA_UID = SqlTokenRegistry.getType("UID");
  SqlTokenType ORA_UNION = SqlTokenRegistry.getType("UNION");
  SqlTokenType ORA_UNIQUE = SqlTokenRegistry.getType("UNIQUE");
  SqlTokenType ORA_UPDATE = SqlTokenRegistry.getType("UPDATE");
  SqlTokenType ORA_USER = SqlTokenRegistry.getType("USER");
  SqlTokenType ORA_VALIDATE = SqlTokenRegistry.getType("VALIDATE");
  SqlTokenType ORA_VALUES = SqlTokenRegistry.getType("VALUES");
  SqlTokenType ORA_VARCHAR = SqlTokenRegistry.getType("VARCHAR");
  /**
   * VARCHAR and VARCHAR2 are requested by different texts, so they remain two separate constants.
   */
  SqlTokenType ORA_VARCHAR2 = SqlTokenRegistry.getType("VARCHAR2");
  SqlTokenType ORA_VIEW = SqlTokenRegistry.getType("VIEW");
  SqlTokenType ORA_WHENEVER = SqlTokenRegistry.getType("WHENEVER");
  SqlTokenType ORA_WHERE = SqlTokenRegistry.getType("WHERE");
  /**
   * WITH, WHERE and the other words shared with OraclePlReservedKeywords are requested by the same
   * text in both interfaces.
   */
  SqlTokenType ORA_WITH = SqlTokenRegistry.getType("WITH");
}
