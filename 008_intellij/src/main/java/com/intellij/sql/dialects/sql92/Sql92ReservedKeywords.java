/*
 * Declares one constant per keyword spelling. Each constant holds the SqlTokenType that
 * SqlTokenRegistry.getType returns for that upper-case keyword text, so other code can name a
 * keyword's token type as a field instead of repeating the string. These initializers are method
 * calls, not compile-time constants, so all the fields are set together, in textual order, when
 * the interface is first initialized. That happens on the first read of any one of them. The
 * fields are listed in ascending character order of their keyword text, and the interface declares
 * nothing besides these fields.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * Silences unused-symbol warnings for the whole interface, so a constant that no code reads yet is
 * not flagged; the annotation is dropped at compile time and has no effect at run time.
 */
@SuppressWarnings("unused")
public interface Sql92ReservedKeywords {

  /**
   * Every field is named by the prefix SQL_ followed by the keyword text passed to getType, so
   * "ABSOLUTE" becomes SQL_ABSOLUTE. A new keyword should follow the same pattern and go in at its
   * sorted position, to keep the one-string, one-field, ascending-order layout.
   */
  SqlTokenType SQL_ABSOLUTE = SqlTokenRegistry.getType("ABSOLUTE");

  SqlTokenType SQL_ACTION = SqlTokenRegistry.getType("ACTION");

  SqlTokenType SQL_ADD = SqlTokenRegistry.getType("ADD");

  SqlTokenType SQL_ALL = SqlTokenRegistry.getType("ALL");

  SqlTokenType SQL_ALLOCATE = SqlTokenRegistry.getType("ALLOCATE");

  SqlTokenType SQL_ALTER = SqlTokenRegistry.getType("ALTER");

  SqlTokenType SQL_AND = SqlTokenRegistry.getType("AND");

  SqlTokenType SQL_ANY = SqlTokenRegistry.getType("ANY");

  SqlTokenType SQL_ARE = SqlTokenRegistry.getType("ARE");

  SqlTokenType SQL_AS = SqlTokenRegistry.getType("AS");

  SqlTokenType SQL_ASC = SqlTokenRegistry.getType("ASC");

  SqlTokenType SQL_ASSERTION = SqlTokenRegistry.getType("ASSERTION");

  SqlTokenType SQL_AT = SqlTokenRegistry.getType("AT");

  SqlTokenType SQL_AUTHORIZATION = SqlTokenRegistry.getType("AUTHORIZATION");

  SqlTokenType SQL_AVG = SqlTokenRegistry.getType("AVG");

  SqlTokenType SQL_BEGIN = SqlTokenRegistry.getType("BEGIN");

  SqlTokenType SQL_BETWEEN = SqlTokenRegistry.getType("BETWEEN");

  SqlTokenType SQL_BIT = SqlTokenRegistry.getType("BIT");

  /**
   * An underscore inside the quoted text is part of a single keyword string, so "BIT_LENGTH" is
   * one lookup with one constant, not BIT followed by LENGTH. BIT sorts first because a string
   * always precedes a longer string that begins with it.
   */
  SqlTokenType SQL_BIT_LENGTH = SqlTokenRegistry.getType("BIT_LENGTH");

  SqlTokenType SQL_BOTH = SqlTokenRegistry.getType("BOTH");

  SqlTokenType SQL_BY = SqlTokenRegistry.getType("BY");

  SqlTokenType SQL_CASCADE = SqlTokenRegistry.getType("CASCADE");

  SqlTokenType SQL_CASCADED = SqlTokenRegistry.getType("CASCADED");

  SqlTokenType SQL_CASE = SqlTokenRegistry.getType("CASE");

  SqlTokenType SQL_CAST = SqlTokenRegistry.getType("CAST");

  SqlTokenType SQL_CATALOG = SqlTokenRegistry.getType("CATALOG");

  SqlTokenType SQL_CHAR = SqlTokenRegistry.getType("CHAR");

  SqlTokenType SQL_CHARACTER = SqlTokenRegistry.getType("CHARACTER");

  /**
   * CHARACTER_LENGTH sits before CHAR_LENGTH because the two strings first differ at the fifth
   * character. There 'A' (code 65) sorts below '_' (code 95), so plain character order, not word
   * order, decides the sequence.
   */
  SqlTokenType SQL_CHARACTER_LENGTH = SqlTokenRegistry.getType("CHARACTER_LENGTH");

  SqlTokenType SQL_CHAR_LENGTH = SqlTokenRegistry.getType("CHAR_LENGTH");

  SqlTokenType SQL_CHECK = SqlTokenRegistry.getType("CHECK");

  SqlTokenType SQL_CLOSE = SqlTokenRegistry.getType("CLOSE");

  SqlTokenType SQL_COALESCE = SqlTokenRegistry.getType("COALESCE");

  SqlTokenType SQL_COLLATE = SqlTokenRegistry.getType("COLLATE");

  SqlTokenType SQL_COLLATION = SqlTokenRegistry.getType("COLLATION");

  SqlTokenType SQL_COLUMN = SqlTokenRegistry.getType("COLUMN");

  SqlTokenType SQL_COMMIT = SqlTokenRegistry.getType("COMMIT");

  SqlTokenType SQL_CONNECT = SqlTokenRegistry.getType("CONNECT");

  SqlTokenType SQL_CONNECTION = SqlTokenRegistry.getType("CONNECTION");

  SqlTokenType SQL_CONSTRAINT = SqlTokenRegistry.getType("CONSTRAINT");

  SqlTokenType SQL_CONSTRAINTS = SqlTokenRegistry.getType("CONSTRAINTS");

  SqlTokenType SQL_CONTINUE = SqlTokenRegistry.getType("CONTINUE");

  SqlTokenType SQL_CONVERT = SqlTokenRegistry.getType("CONVERT");

  SqlTokenType SQL_CORRESPONDING = SqlTokenRegistry.getType("CORRESPONDING");

  SqlTokenType SQL_COUNT = SqlTokenRegistry.getType("COUNT");

  SqlTokenType SQL_CREATE = SqlTokenRegistry.getType("CREATE");

  SqlTokenType SQL_CROSS = SqlTokenRegistry.getType("CROSS");

  /**
   * CURRENT and the CURRENT_DATE, CURRENT_TIME, CURRENT_TIMESTAMP and CURRENT_USER entries below
   * are distinct constants with distinct lookup strings. CURRENT comes first since it is a prefix
   * of each of the others.
   */
  SqlTokenType SQL_CURRENT = SqlTokenRegistry.getType("CURRENT");

  SqlTokenType SQL_CURRENT_DATE = SqlTokenRegistry.getType("CURRENT_DATE");

  SqlTokenType SQL_CURRENT_TIME = SqlTokenRegistry.getType("CURRENT_TIME");

  SqlTokenType SQL_CURRENT_TIMESTAMP = SqlTokenRegistry.getType("CURRENT_TIMESTAMP");

  SqlTokenType SQL_CURRENT_USER = SqlTokenRegistry.getType("CURRENT_USER");

  SqlTokenType SQL_CURSOR = SqlTokenRegistry.getType("CURSOR");

  SqlTokenType SQL_DATE = SqlTokenRegistry.getType("DATE");

  SqlTokenType SQL_DAY = SqlTokenRegistry.getType("DAY");

  SqlTokenType SQL_DEALLOCATE = SqlTokenRegistry.getType("DEALLOCATE");

  /**
   * DEC and DECIMAL each get their own constant, as do INT and INTEGER further down. Nothing in
   * this interface relates a short spelling to its longer one.
   */
  SqlTokenType SQL_DEC = SqlTokenRegistry.getType("DEC");

  SqlTokenType SQL_DECIMAL = SqlTokenRegistry.getType("DECIMAL");

  SqlTokenType SQL_DECLARE = SqlTokenRegistry.getType("DECLARE");

  SqlTokenType SQL_DEFAULT = SqlTokenRegistry.getType("DEFAULT");

  SqlTokenType SQL_DEFERRABLE = SqlTokenRegistry.getType("DEFERRABLE");

  SqlTokenType SQL_DEFERRED = SqlTokenRegistry.getType("DEFERRED");

  SqlTokenType SQL_DELETE = SqlTokenRegistry.getType("DELETE");

  SqlTokenType SQL_DESC = SqlTokenRegistry.getType("DESC");

  SqlTokenType SQL_DESCRIBE = SqlTokenRegistry.getType("DESCRIBE");

  SqlTokenType SQL_DESCRIPTOR = SqlTokenRegistry.getType("DESCRIPTOR");

  SqlTokenType SQL_DIAGNOSTICS = SqlTokenRegistry.getType("DIAGNOSTICS");

  SqlTokenType SQL_DISCONNECT = SqlTokenRegistry.getType("DISCONNECT");

  SqlTokenType SQL_DISTINCT = SqlTokenRegistry.getType("DISTINCT");

  SqlTokenType SQL_DOMAIN = SqlTokenRegistry.getType("DOMAIN");

  SqlTokenType SQL_DOUBLE = SqlTokenRegistry.getType("DOUBLE");

  SqlTokenType SQL_DROP = SqlTokenRegistry.getType("DROP");

  SqlTokenType SQL_ELSE = SqlTokenRegistry.getType("ELSE");

  SqlTokenType SQL_END = SqlTokenRegistry.getType("END");

  /**
   * This is the one entry whose keyword text holds a hyphen. A Java identifier cannot contain '-',
   * so "END-EXEC" maps to the field SQL_END_EXEC. It is the only field whose name differs from its
   * keyword text by more than the SQL_ prefix. It sorts after END because END is its prefix, and
   * before ESCAPE since 'N' precedes 'S'.
   */
  SqlTokenType SQL_END_EXEC = SqlTokenRegistry.getType("END-EXEC");

  SqlTokenType SQL_ESCAPE = SqlTokenRegistry.getType("ESCAPE");

  SqlTokenType SQL_EXCEPT = SqlTokenRegistry.getType("EXCEPT");

  SqlTokenType SQL_EXCEPTION = SqlTokenRegistry.getType("EXCEPTION");

  /**
   * EXEC and EXECUTE are separate strings with separate constants, and EXEC is also distinct from
   * the hyphenated END-EXEC entry above.
   */
  SqlTokenType SQL_EXEC = SqlTokenRegistry.getType("EXEC");

  SqlTokenType SQL_EXECUTE = SqlTokenRegistry.getType("EXECUTE");

  SqlTokenType SQL_EXISTS = SqlTokenRegistry.getType("EXISTS");

  SqlTokenType SQL_EXTERNAL = SqlTokenRegistry.getType("EXTERNAL");

  SqlTokenType SQL_EXTRACT = SqlTokenRegistry.getType("EXTRACT");

  /**
   * FALSE, like TRUE, NULL and UNKNOWN further down, is held as the token type for the word as
   * written in SQL text. It is not a Java boolean, and it is not a null reference.
   */
  SqlTokenType SQL_FALSE = SqlTokenRegistry.getType("FALSE");

  SqlTokenType SQL_FETCH = SqlTokenRegistry.getType("FETCH");

  SqlTokenType SQL_FIRST = SqlTokenRegistry.getType("FIRST");

  SqlTokenType SQL_FLOAT = SqlTokenRegistry.getType("FLOAT");

  SqlTokenType SQL_FOR = SqlTokenRegistry.getType("FOR");

  SqlTokenType SQL_FOREIGN = SqlTokenRegistry.getType("FOREIGN");

  SqlTokenType SQL_FOUND = SqlTokenRegistry.getType("FOUND");

  SqlTokenType SQL_FROM = SqlTokenRegistry.getType("FROM");

  SqlTokenType SQL_FULL = SqlTokenRegistry.getType("FULL");

  SqlTokenType SQL_GET = SqlTokenRegistry.getType("GET");

  SqlTokenType SQL_GLOBAL = SqlTokenRegistry.getType("GLOBAL");

  /**
   * GO and GOTO are two separate entries, and GO precedes GOTO in the order because it is a prefix
   * of it.
   */
  SqlTokenType SQL_GO = SqlTokenRegistry.getType("GO");

  SqlTokenType SQL_GOTO = SqlTokenRegistry.getType("GOTO");

  SqlTokenType SQL_GRANT = SqlTokenRegistry.getType("GRANT");

  SqlTokenType SQL_GROUP = SqlTokenRegistry.getType("GROUP");

  SqlTokenType SQL_HAVING = SqlTokenRegistry.getType("HAVING");

  SqlTokenType SQL_HOUR = SqlTokenRegistry.getType("HOUR");

  SqlTokenType SQL_IDENTITY = SqlTokenRegistry.getType("IDENTITY");

  SqlTokenType SQL_IMMEDIATE = SqlTokenRegistry.getType("IMMEDIATE");

  SqlTokenType SQL_IN = SqlTokenRegistry.getType("IN");

  SqlTokenType SQL_INDICATOR = SqlTokenRegistry.getType("INDICATOR");

  SqlTokenType SQL_INITIALLY = SqlTokenRegistry.getType("INITIALLY");

  SqlTokenType SQL_INNER = SqlTokenRegistry.getType("INNER");

  SqlTokenType SQL_INPUT = SqlTokenRegistry.getType("INPUT");

  SqlTokenType SQL_INSENSITIVE = SqlTokenRegistry.getType("INSENSITIVE");

  SqlTokenType SQL_INSERT = SqlTokenRegistry.getType("INSERT");

  SqlTokenType SQL_INT = SqlTokenRegistry.getType("INT");

  SqlTokenType SQL_INTEGER = SqlTokenRegistry.getType("INTEGER");

  SqlTokenType SQL_INTERSECT = SqlTokenRegistry.getType("INTERSECT");

  SqlTokenType SQL_INTERVAL = SqlTokenRegistry.getType("INTERVAL");

  SqlTokenType SQL_INTO = SqlTokenRegistry.getType("INTO");

  SqlTokenType SQL_IS = SqlTokenRegistry.getType("IS");

  SqlTokenType SQL_ISOLATION = SqlTokenRegistry.getType("ISOLATION");

  SqlTokenType SQL_JOIN = SqlTokenRegistry.getType("JOIN");

  SqlTokenType SQL_KEY = SqlTokenRegistry.getType("KEY");

  SqlTokenType SQL_LANGUAGE = SqlTokenRegistry.getType("LANGUAGE");

  SqlTokenType SQL_LAST = SqlTokenRegistry.getType("LAST");

  SqlTokenType SQL_LEADING = SqlTokenRegistry.getType("LEADING");

  SqlTokenType SQL_LEFT = SqlTokenRegistry.getType("LEFT");

  SqlTokenType SQL_LEVEL = SqlTokenRegistry.getType("LEVEL");

  SqlTokenType SQL_LIKE = SqlTokenRegistry.getType("LIKE");

  SqlTokenType SQL_LOCAL = SqlTokenRegistry.getType("LOCAL");

  SqlTokenType SQL_LOWER = SqlTokenRegistry.getType("LOWER");

  SqlTokenType SQL_MATCH = SqlTokenRegistry.getType("MATCH");

  SqlTokenType SQL_MAX = SqlTokenRegistry.getType("MAX");

  SqlTokenType SQL_MIN = SqlTokenRegistry.getType("MIN");

  SqlTokenType SQL_MINUTE = SqlTokenRegistry.getType("MINUTE");

  SqlTokenType SQL_MODULE = SqlTokenRegistry.getType("MODULE");

  SqlTokenType SQL_MONTH = SqlTokenRegistry.getType("MONTH");

  SqlTokenType SQL_NAMES = SqlTokenRegistry.getType("NAMES");

  SqlTokenType SQL_NATIONAL = SqlTokenRegistry.getType("NATIONAL");

  SqlTokenType SQL_NATURAL = SqlTokenRegistry.getType("NATURAL");

  /**
   * NCHAR is its own lookup string. It is listed separately from the NATIONAL and CHAR entries
   * rather than being built from them.
   */
  SqlTokenType SQL_NCHAR = SqlTokenRegistry.getType("NCHAR");

  SqlTokenType SQL_NEXT = SqlTokenRegistry.getType("NEXT");

  SqlTokenType SQL_NO = SqlTokenRegistry.getType("NO");

  SqlTokenType SQL_NOT = SqlTokenRegistry.getType("NOT");

  SqlTokenType SQL_NULL = SqlTokenRegistry.getType("NULL");

  SqlTokenType SQL_NULLIF = SqlTokenRegistry.getType("NULLIF");

  SqlTokenType SQL_NUMERIC = SqlTokenRegistry.getType("NUMERIC");

  SqlTokenType SQL_OCTET_LENGTH = SqlTokenRegistry.getType("OCTET_LENGTH");

  SqlTokenType SQL_OF = SqlTokenRegistry.getType("OF");

  SqlTokenType SQL_ON = SqlTokenRegistry.getType("ON");

  SqlTokenType SQL_ONLY = SqlTokenRegistry.getType("ONLY");

  SqlTokenType SQL_OPEN = SqlTokenRegistry.getType("OPEN");

  SqlTokenType SQL_OPTION = SqlTokenRegistry.getType("OPTION");

  SqlTokenType SQL_OR = SqlTokenRegistry.getType("OR");

  SqlTokenType SQL_ORDER = SqlTokenRegistry.getType("ORDER");

  SqlTokenType SQL_OUTER = SqlTokenRegistry.getType("OUTER");

  SqlTokenType SQL_OUTPUT = SqlTokenRegistry.getType("OUTPUT");

  SqlTokenType SQL_OVERLAPS = SqlTokenRegistry.getType("OVERLAPS");

  SqlTokenType SQL_PAD = SqlTokenRegistry.getType("PAD");

  SqlTokenType SQL_PARTIAL = SqlTokenRegistry.getType("PARTIAL");

  SqlTokenType SQL_POSITION = SqlTokenRegistry.getType("POSITION");

  SqlTokenType SQL_PRECISION = SqlTokenRegistry.getType("PRECISION");

  SqlTokenType SQL_PREPARE = SqlTokenRegistry.getType("PREPARE");

  SqlTokenType SQL_PRESERVE = SqlTokenRegistry.getType("PRESERVE");

  SqlTokenType SQL_PRIMARY = SqlTokenRegistry.getType("PRIMARY");

  SqlTokenType SQL_PRIOR = SqlTokenRegistry.getType("PRIOR");

  SqlTokenType SQL_PRIVILEGES = SqlTokenRegistry.getType("PRIVILEGES");

  SqlTokenType SQL_PROCEDURE = SqlTokenRegistry.getType("PROCEDURE");

  SqlTokenType SQL_PUBLIC = SqlTokenRegistry.getType("PUBLIC");

  SqlTokenType SQL_READ = SqlTokenRegistry.getType("READ");

  SqlTokenType SQL_REAL = SqlTokenRegistry.getType("REAL");

  SqlTokenType SQL_REFERENCES = SqlTokenRegistry.getType("REFERENCES");

  SqlTokenType SQL_RELATIVE = SqlTokenRegistry.getType("RELATIVE");

  SqlTokenType SQL_RESTRICT = SqlTokenRegistry.getType("RESTRICT");

  SqlTokenType SQL_REVOKE = SqlTokenRegistry.getType("REVOKE");

  SqlTokenType SQL_RIGHT = SqlTokenRegistry.getType("RIGHT");

  SqlTokenType SQL_ROLLBACK = SqlTokenRegistry.getType("ROLLBACK");

  SqlTokenType SQL_ROWS = SqlTokenRegistry.getType("ROWS");

  SqlTokenType SQL_SCHEMA = SqlTokenRegistry.getType("SCHEMA");

  SqlTokenType SQL_SCROLL = SqlTokenRegistry.getType("SCROLL");

  SqlTokenType SQL_SECOND = SqlTokenRegistry.getType("SECOND");

  SqlTokenType SQL_SECTION = SqlTokenRegistry.getType("SECTION");

  SqlTokenType SQL_SELECT = SqlTokenRegistry.getType("SELECT");

  SqlTokenType SQL_SESSION = SqlTokenRegistry.getType("SESSION");

  SqlTokenType SQL_SESSION_USER = SqlTokenRegistry.getType("SESSION_USER");

  SqlTokenType SQL_SET = SqlTokenRegistry.getType("SET");

  SqlTokenType SQL_SIZE = SqlTokenRegistry.getType("SIZE");

  SqlTokenType SQL_SMALLINT = SqlTokenRegistry.getType("SMALLINT");

  SqlTokenType SQL_SOME = SqlTokenRegistry.getType("SOME");

  SqlTokenType SQL_SPACE = SqlTokenRegistry.getType("SPACE");

  /**
   * Every field takes the SQL_ prefix, so the keyword "SQL" itself yields the doubled name
   * SQL_SQL. The SQLCODE, SQLERROR and SQLSTATE entries that follow keep the same rule and become
   * SQL_SQLCODE, SQL_SQLERROR and SQL_SQLSTATE.
   */
  SqlTokenType SQL_SQL = SqlTokenRegistry.getType("SQL");

  SqlTokenType SQL_SQLCODE = SqlTokenRegistry.getType("SQLCODE");

  SqlTokenType SQL_SQLERROR = SqlTokenRegistry.getType("SQLERROR");

  SqlTokenType SQL_SQLSTATE = SqlTokenRegistry.getType("SQLSTATE");

  SqlTokenType SQL_SUBSTRING = SqlTokenRegistry.getType("SUBSTRING");

  SqlTokenType SQL_SUM = SqlTokenRegistry.getType("SUM");

  /**
   * SYSTEM_USER is one of four user-related constants, together with CURRENT_USER, SESSION_USER
   * and USER. Each is a separate lookup string and a separate field.
   */
  SqlTokenType SQL_SYSTEM_USER = SqlTokenRegistry.getType("SYSTEM_USER");

  SqlTokenType SQL_TABLE = SqlTokenRegistry.getType("TABLE");

  SqlTokenType SQL_TEMPORARY = SqlTokenRegistry.getType("TEMPORARY");

  SqlTokenType SQL_THEN = SqlTokenRegistry.getType("THEN");

  SqlTokenType SQL_TIME = SqlTokenRegistry.getType("TIME");

  SqlTokenType SQL_TIMESTAMP = SqlTokenRegistry.getType("TIMESTAMP");

  /**
   * TIMEZONE_HOUR and TIMEZONE_MINUTE are each a single keyword string. There is no separate
   * TIMEZONE entry, while ZONE appears on its own at the end of the list.
   */
  SqlTokenType SQL_TIMEZONE_HOUR = SqlTokenRegistry.getType("TIMEZONE_HOUR");

  SqlTokenType SQL_TIMEZONE_MINUTE = SqlTokenRegistry.getType("TIMEZONE_MINUTE");

  SqlTokenType SQL_TO = SqlTokenRegistry.getType("TO");

  SqlTokenType SQL_TRAILING = SqlTokenRegistry.getType("TRAILING");

  SqlTokenType SQL_TRANSACTION = SqlTokenRegistry.getType("TRANSACTION");

  /**
   * TRANSLATE and TRANSLATION share their first eight characters. They sort by the ninth, where
   * 'E' precedes 'I'.
   */
  SqlTokenType SQL_TRANSLATE = SqlTokenRegistry.getType("TRANSLATE");

  SqlTokenType SQL_TRANSLATION = SqlTokenRegistry.getType("TRANSLATION");

  SqlTokenType SQL_TRIM = SqlTokenRegistry.getType("TRIM");

  SqlTokenType SQL_TRUE = SqlTokenRegistry.getType("TRUE");

  SqlTokenType SQL_UNION = SqlTokenRegistry.getType("UNION");

  SqlTokenType SQL_UNIQUE = SqlTokenRegistry.getType("UNIQUE");

  SqlTokenType SQL_UNKNOWN = SqlTokenRegistry.getType("UNKNOWN");

  SqlTokenType SQL_UPDATE = SqlTokenRegistry.getType("UPDATE");

  SqlTokenType SQL_UPPER = SqlTokenRegistry.getType("UPPER");

  SqlTokenType SQL_USAGE = SqlTokenRegistry.getType("USAGE");

  SqlTokenType SQL_USER = SqlTokenRegistry.getType("USER");

  SqlTokenType SQL_USING = SqlTokenRegistry.getType("USING");

  /**
   * VALUE and VALUES are distinct strings and constants, so adding or dropping the final S changes
   * which lookup a caller gets.
   */
  SqlTokenType SQL_VALUE = SqlTokenRegistry.getType("VALUE");

  SqlTokenType SQL_VALUES = SqlTokenRegistry.getType("VALUES");

  SqlTokenType SQL_VARCHAR = SqlTokenRegistry.getType("VARCHAR");

  SqlTokenType SQL_VARYING = SqlTokenRegistry.getType("VARYING");

  SqlTokenType SQL_VIEW = SqlTokenRegistry.getType("VIEW");

  SqlTokenType SQL_WHEN = SqlTokenRegistry.getType("WHEN");

  SqlTokenType SQL_WHENEVER = SqlTokenRegistry.getType("WHENEVER");

  SqlTokenType SQL_WHERE = SqlTokenRegistry.getType("WHERE");

  SqlTokenType SQL_WITH = SqlTokenRegistry.getType("WITH");

  SqlTokenType SQL_WORK = SqlTokenRegistry.getType("WORK");

  SqlTokenType SQL_WRITE = SqlTokenRegistry.getType("WRITE");

  SqlTokenType SQL_YEAR = SqlTokenRegistry.getType("YEAR");

  /**
   * ZONE is the last entry in sorted order, and a keyword that sorts after it would go below this
   * line. No static block or method follows, so the getType calls above are the only code the
   * interface runs during initialization.
   */
  SqlTokenType SQL_ZONE = SqlTokenRegistry.getType("ZONE");
}
