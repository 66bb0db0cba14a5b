/*
 * Gives each keyword spelling a named SqlTokenType constant, obtained by passing the upper-case
 * keyword text to SqlTokenRegistry.getType. The interface has no methods; its only work is the 224
 * registry calls made while it is initialized. The initializers are method calls rather than
 * compile-time constants, so reading any field initializes the whole interface, and the calls then
 * run top to bottom in declaration order. MysqlTokens extends this interface, so the same fields
 * can be reached through it by simple name, and such an access still initializes this interface,
 * which declares them.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * Fields are implicitly public, static and final, so each one keeps the value getType returned
 * during initialization and cannot be reassigned. Every field name is MYSQL_ followed by exactly
 * the string passed, for example MYSQL_DAY_HOUR and "DAY_HOUR", so keep the two in step when
 * adding an entry. Entries are in ascending ASCII order of that string, which puts digits before
 * letters and letters before the underscore, and a new keyword goes in by the same rule.
 */
public interface MysqlReservedKeywords {
  /**
   * This is the first getType call of the initializer. If this call or any later one throws,
   * initialization of the interface fails with ExceptionInInitializerError, and every later access
   * to any field of it fails with NoClassDefFoundError.
   */
  SqlTokenType MYSQL_ACCESSIBLE = SqlTokenRegistry.getType("ACCESSIBLE");
  SqlTokenType MYSQL_ADD = SqlTokenRegistry.getType("ADD");
  SqlTokenType MYSQL_ALL = SqlTokenRegistry.getType("ALL");
  SqlTokenType MYSQL_ALTER = SqlTokenRegistry.getType("ALTER");
  SqlTokenType MYSQL_ANALYZE = SqlTokenRegistry.getType("ANALYZE");
  SqlTokenType MYSQL_AND = SqlTokenRegistry.getType("AND");
  /**
   * AS sorts before ASC and ASENSITIVE because a string that is a prefix of another comes first;
   * the same rule orders CHAR before CHARACTER and DEC before DECIMAL.
   */
  SqlTokenType MYSQL_AS = SqlTokenRegistry.getType("AS");
  SqlTokenType MYSQL_ASC = SqlTokenRegistry.getType("ASC");
  SqlTokenType MYSQL_ASENSITIVE = SqlTokenRegistry.getType("ASENSITIVE");
  SqlTokenType MYSQL_BEFORE = SqlTokenRegistry.getType("BEFORE");
  SqlTokenType MYSQL_BETWEEN = SqlTokenRegistry.getType("BETWEEN");
  SqlTokenType MYSQL_BIGINT = SqlTokenRegistry.getType("BIGINT");
  SqlTokenType MYSQL_BINARY = SqlTokenRegistry.getType("BINARY");
  SqlTokenType MYSQL_BLOB = SqlTokenRegistry.getType("BLOB");
  SqlTokenType MYSQL_BOTH = SqlTokenRegistry.getType("BOTH");
  SqlTokenType MYSQL_BY = SqlTokenRegistry.getType("BY");
  SqlTokenType MYSQL_CALL = SqlTokenRegistry.getType("CALL");
  SqlTokenType MYSQL_CASCADE = SqlTokenRegistry.getType("CASCADE");
  SqlTokenType MYSQL_CASE = SqlTokenRegistry.getType("CASE");
  SqlTokenType MYSQL_CHANGE = SqlTokenRegistry.getType("CHANGE");
  SqlTokenType MYSQL_CHAR = SqlTokenRegistry.getType("CHAR");
  SqlTokenType MYSQL_CHARACTER = SqlTokenRegistry.getType("CHARACTER");
  SqlTokenType MYSQL_CHECK = SqlTokenRegistry.getType("CHECK");
  SqlTokenType MYSQL_COLLATE = SqlTokenRegistry.getType("COLLATE");
  SqlTokenType MYSQL_COLUMN = SqlTokenRegistry.getType("COLUMN");
  SqlTokenType MYSQL_CONDITION = SqlTokenRegistry.getType("CONDITION");
  SqlTokenType MYSQL_CONSTRAINT = SqlTokenRegistry.getType("CONSTRAINT");
  SqlTokenType MYSQL_CONTINUE = SqlTokenRegistry.getType("CONTINUE");
  SqlTokenType MYSQL_CONVERT = SqlTokenRegistry.getType("CONVERT");
  SqlTokenType MYSQL_CREATE = SqlTokenRegistry.getType("CREATE");
  SqlTokenType MYSQL_CROSS = SqlTokenRegistry.getType("CROSS");
  /**
   * Underscored spellings such as CURRENT_DATE go to getType as one string, so each gets one token
   * type of its own rather than one per word. CURSOR comes after all four CURRENT_ entries because
   * at index 3 R (0x52) sorts before S (0x53).
   */
  SqlTokenType MYSQL_CURRENT_DATE = SqlTokenRegistry.getType("CURRENT_DATE");
  SqlTokenType MYSQL_CURRENT_TIME = SqlTokenRegistry.getType("CURRENT_TIME");
  SqlTokenType MYSQL_CURRENT_TIMESTAMP = SqlTokenRegistry.getType("CURRENT_TIMESTAMP");
  SqlTokenType MYSQL_CURRENT_USER = SqlTokenRegistry.getType("CURRENT_USER");
  SqlTokenType MYSQL_CURSOR = SqlTokenRegistry.getType("CURSOR");
  SqlTokenType MYSQL_DATABASE = SqlTokenRegistry.getType("DATABASE");
  SqlTokenType MYSQL_DATABASES = SqlTokenRegistry.getType("DATABASES");
  /**
   * DAY_HOUR lands after DATABASES because at index 2 T (0x54) sorts before Y (0x59). Within the
   * DAY_ group, MICROSECOND precedes MINUTE since C sorts before N.
   */
  SqlTokenType MYSQL_DAY_HOUR = SqlTokenRegistry.getType("DAY_HOUR");
  SqlTokenType MYSQL_DAY_MICROSECOND = SqlTokenRegistry.getType("DAY_MICROSECOND");
  SqlTokenType MYSQL_DAY_MINUTE = SqlTokenRegistry.getType("DAY_MINUTE");
  SqlTokenType MYSQL_DAY_SECOND = SqlTokenRegistry.getType("DAY_SECOND");
  SqlTokenType MYSQL_DEC = SqlTokenRegistry.getType("DEC");
  SqlTokenType MYSQL_DECIMAL = SqlTokenRegistry.getType("DECIMAL");
  SqlTokenType MYSQL_DECLARE = SqlTokenRegistry.getType("DECLARE");
  SqlTokenType MYSQL_DEFAULT = SqlTokenRegistry.getType("DEFAULT");
  SqlTokenType MYSQL_DELAYED = SqlTokenRegistry.getType("DELAYED");
  SqlTokenType MYSQL_DELETE = SqlTokenRegistry.getType("DELETE");
  SqlTokenType MYSQL_DESC = SqlTokenRegistry.getType("DESC");
  SqlTokenType MYSQL_DESCRIBE = SqlTokenRegistry.getType("DESCRIBE");
  SqlTokenType MYSQL_DETERMINISTIC = SqlTokenRegistry.getType("DETERMINISTIC");
  /**
   * DISTINCTROW is a different string from DISTINCT, so the two fields come from separate getType
   * calls, and it follows DISTINCT by the prefix rule.
   */
  SqlTokenType MYSQL_DISTINCT = SqlTokenRegistry.getType("DISTINCT");
  SqlTokenType MYSQL_DISTINCTROW = SqlTokenRegistry.getType("DISTINCTROW");
  SqlTokenType MYSQL_DIV = SqlTokenRegistry.getType("DIV");
  SqlTokenType MYSQL_DOUBLE = SqlTokenRegistry.getType("DOUBLE");
  SqlTokenType MYSQL_DROP = SqlTokenRegistry.getType("DROP");
  SqlTokenType MYSQL_DUAL = SqlTokenRegistry.getType("DUAL");
  SqlTokenType MYSQL_EACH = SqlTokenRegistry.getType("EACH");
  SqlTokenType MYSQL_ELSE = SqlTokenRegistry.getType("ELSE");
  SqlTokenType MYSQL_ELSEIF = SqlTokenRegistry.getType("ELSEIF");
  SqlTokenType MYSQL_ENCLOSED = SqlTokenRegistry.getType("ENCLOSED");
  SqlTokenType MYSQL_ESCAPED = SqlTokenRegistry.getType("ESCAPED");
  SqlTokenType MYSQL_EXISTS = SqlTokenRegistry.getType("EXISTS");
  SqlTokenType MYSQL_EXIT = SqlTokenRegistry.getType("EXIT");
  SqlTokenType MYSQL_EXPLAIN = SqlTokenRegistry.getType("EXPLAIN");
  SqlTokenType MYSQL_FALSE = SqlTokenRegistry.getType("FALSE");
  SqlTokenType MYSQL_FETCH = SqlTokenRegistry.getType("FETCH");
  SqlTokenType MYSQL_FLOAT = SqlTokenRegistry.getType("FLOAT");
  /**
   * Digit suffixes sort before letters, so FLOAT4 and FLOAT8 sit right after FLOAT, and INT1
   * through INT8 sit between INT and INTEGER further down.
   */
  SqlTokenType MYSQL_FLOAT4 = SqlTokenRegistry.getType("FLOAT4");
  SqlTokenType MYSQL_FLOAT8 = SqlTokenRegistry.getType("FLOAT8");
  SqlTokenType MYSQL_FOR = SqlTokenRegistry.getType("FOR");
  SqlTokenType MYSQL_FORCE = SqlTokenRegistry.getType("FORCE");
  SqlTokenType MYSQL_FOREIGN = SqlTokenRegistry.getType("FOREIGN");
  SqlTokenType MYSQL_FROM = SqlTokenRegistry.getType("FROM");
  SqlTokenType MYSQL_FULLTEXT = SqlTokenRegistry.getType("FULLTEXT");
  SqlTokenType MYSQL_GRANT = SqlTokenRegistry.getType("GRANT");
  SqlTokenType MYSQL_GROUP = SqlTokenRegistry.getType("GROUP");
  SqlTokenType MYSQL_HAVING = SqlTokenRegistry.getType("HAVING");
  SqlTokenType MYSQL_HIGH_PRIORITY = SqlTokenRegistry.getType("HIGH_PRIORITY");
  SqlTokenType MYSQL_HOUR_MICROSECOND = SqlTokenRegistry.getType("HOUR_MICROSECOND");
  SqlTokenType MYSQL_HOUR_MINUTE = SqlTokenRegistry.getType("HOUR_MINUTE");
  SqlTokenType MYSQL_HOUR_SECOND = SqlTokenRegistry.getType("HOUR_SECOND");
  SqlTokenType MYSQL_IF = SqlTokenRegistry.getType("IF");
  SqlTokenType MYSQL_IGNORE = SqlTokenRegistry.getType("IGNORE");
  SqlTokenType MYSQL_IN = SqlTokenRegistry.getType("IN");
  SqlTokenType MYSQL_INDEX = SqlTokenRegistry.getType("INDEX");
  SqlTokenType MYSQL_INFILE = SqlTokenRegistry.getType("INFILE");
  SqlTokenType MYSQL_INNER = SqlTokenRegistry.getType("INNER");
  SqlTokenType MYSQL_INOUT = SqlTokenRegistry.getType("INOUT");
  SqlTokenType MYSQL_INSENSITIVE = SqlTokenRegistry.getType("INSENSITIVE");
  SqlTokenType MYSQL_INSERT = SqlTokenRegistry.getType("INSERT");
  SqlTokenType MYSQL_INT = SqlTokenRegistry.getType("INT");
  SqlTokenType MYSQL_INT1 = SqlTokenRegistry.getType("INT1");
  SqlTokenType MYSQL_INT2 = SqlTokenRegistry.getType("INT2");
  SqlTokenType MYSQL_INT3 = SqlTokenRegistry.getType("INT3");
  SqlTokenType MYSQL_INT4 = SqlTokenRegistry.getType("INT4");
  SqlTokenType MYSQL_INT8 = SqlTokenRegistry.getType("INT8");
  /**
   * INTEGER follows INT8 because at index 3 the digit 8 (0x38) sorts before E (0x45).
   */
  SqlTokenType MYSQL_INTEGER = SqlTokenRegistry.getType("INTEGER");
  SqlTokenType MYSQL_INTERVAL = SqlTokenRegistry.getType("INTERVAL");
  SqlTokenType MYSQL_INTO = SqlTokenRegistry.getType("INTO");
  SqlTokenType MYSQL_IS = SqlTokenRegistry.getType("IS");
  SqlTokenType MYSQL_ITERATE = SqlTokenRegistry.getType("ITERATE");
  SqlTokenType MYSQL_JOIN = SqlTokenRegistry.getType("JOIN");
  SqlTokenType MYSQL_KEY = SqlTokenRegistry.getType("KEY");
  /**
   * Singular and plural spellings such as KEY and KEYS, DATABASE and DATABASES, and SCHEMA and
   * SCHEMAS get separate fields, with the plural right after the singular by the prefix rule.
   */
  SqlTokenType MYSQL_KEYS = SqlTokenRegistry.getType("KEYS");
  SqlTokenType MYSQL_KILL = SqlTokenRegistry.getType("KILL");
  SqlTokenType MYSQL_LEADING = SqlTokenRegistry.getType("LEADING");
  SqlTokenType MYSQL_LEAVE = SqlTokenRegistry.getType("LEAVE");
  SqlTokenType MYSQL_LEFT = SqlTokenRegistry.getType("LEFT");
  SqlTokenType MYSQL_LIKE = SqlTokenRegistry.getType("LIKE");
  SqlTokenType MYSQL_LIMIT = SqlTokenRegistry.getType("LIMIT");
  SqlTokenType MYSQL_LINEAR = SqlTokenRegistry.getType("LINEAR");
  SqlTokenType MYSQL_LINES = SqlTokenRegistry.getType("LINES");
  SqlTokenType MYSQL_LOAD = SqlTokenRegistry.getType("LOAD");
  SqlTokenType MYSQL_LOCALTIME = SqlTokenRegistry.getType("LOCALTIME");
  SqlTokenType MYSQL_LOCALTIMESTAMP = SqlTokenRegistry.getType("LOCALTIMESTAMP");
  SqlTokenType MYSQL_LOCK = SqlTokenRegistry.getType("LOCK");
  SqlTokenType MYSQL_LONG = SqlTokenRegistry.getType("LONG");
  SqlTokenType MYSQL_LONGBLOB = SqlTokenRegistry.getType("LONGBLOB");
  SqlTokenType MYSQL_LONGTEXT = SqlTokenRegistry.getType("LONGTEXT");
  SqlTokenType MYSQL_LOOP = SqlTokenRegistry.getType("LOOP");
  SqlTokenType MYSQL_LOW_PRIORITY = SqlTokenRegistry.getType("LOW_PRIORITY");
  /**
   * This is the longest spelling here, at 29 characters, and like every other entry it is a single
   * string, so the registry gets it as one token text with its underscores included.
   */
  SqlTokenType MYSQL_MASTER_SSL_VERIFY_SERVER_CERT = SqlTokenRegistry.getType("MASTER_SSL_VERIFY_SERVER_CERT");
  SqlTokenType MYSQL_MATCH = SqlTokenRegistry.getType("MATCH");
  SqlTokenType MYSQL_MEDIUMBLOB = SqlTokenRegistry.getType("MEDIUMBLOB");
  SqlTokenType MYSQL_MEDIUMINT = SqlTokenRegistry.getType("MEDIUMINT");
  SqlTokenType MYSQL_MEDIUMTEXT = SqlTokenRegistry.getType("MEDIUMTEXT");
  SqlTokenType MYSQL_MIDDLEINT = SqlTokenRegistry.getType("MIDDLEINT");
  SqlTokenType MYSQL_MINUTE_MICROSECOND = SqlTokenRegistry.getType("MINUTE_MICROSECOND");
  SqlTokenType MYSQL_MINUTE_SECOND = SqlTokenRegistry.getType("MINUTE_SECOND");
  SqlTokenType MYSQL_MOD = SqlTokenRegistry.getType("MOD");
  SqlTokenType MYSQL_MODIFIES = SqlTokenRegistry.getType("MODIFIES");
  SqlTokenType MYSQL_NATURAL = SqlTokenRegistry.getType("NATURAL");
  SqlTokenType MYSQL_NOT = SqlTokenRegistry.getType("NOT");
  /**
   * NO_WRITE_TO_BINLOG is placed after NOT because at index 2 T (0x54) sorts before the underscore
   * (0x5F). An ordering that skipped underscores would put it elsewhere, so follow the ASCII rule
   * when inserting near it.
   */
  SqlTokenType MYSQL_NO_WRITE_TO_BINLOG = SqlTokenRegistry.getType("NO_WRITE_TO_BINLOG");
  SqlTokenType MYSQL_NULL = SqlTokenRegistry.getType("NULL");
  SqlTokenType MYSQL_NUMERIC = SqlTokenRegistry.getType("NUMERIC");
  SqlTokenType MYSQL_ON = SqlTokenRegistry.getType("ON");
  SqlTokenType MYSQL_OPTIMIZE = SqlTokenRegistry.getType("OPTIMIZE");
  SqlTokenType MYSQL_OPTION = SqlTokenRegistry.getType("OPTION");
  SqlTokenType MYSQL_OPTIONALLY = SqlTokenRegistry.getType("OPTIONALLY");
  SqlTokenType MYSQL_OR = SqlTokenRegistry.getType("OR");
  SqlTokenType MYSQL_ORDER = SqlTokenRegistry.getType("ORDER");
  SqlTokenType MYSQL_OUT = SqlTokenRegistry.getType("OUT");
  SqlTokenType MYSQL_OUTER = SqlTokenRegistry.getType("OUTER");
  SqlTokenType MYSQL_OUTFILE = SqlTokenRegistry.getType("OUTFILE");
  SqlTokenType MYSQL_PRECISION = SqlTokenRegistry.getType("PRECISION");
  SqlTokenType MYSQL_PRIMARY = SqlTokenRegistry.getType("PRIMARY");
  SqlTokenType MYSQL_PROCEDURE = SqlTokenRegistry.getType("PROCEDURE");
    SqlTokenType MYSQL_PURGE = SqlTokenRegistry.getType("PURGE");
  SqlTokenType MYSQL_RANGE = SqlTokenRegistry.getType("RANGE");
  SqlTokenType MYSQL_READ = SqlTokenRegistry.getType("READ");
  SqlTokenType MYSQL_READS = SqlTokenRegistry.getType("READS");
  /**
   * READS comes before READ_ONLY and READ_WRITE because S (0x53) sorts before the underscore. REAL
   * follows all of them because at index 3 D sorts before L.
   */
  SqlTokenType MYSQL_READ_ONLY = SqlTokenRegistry.getType("READ_ONLY");
  SqlTokenType MYSQL_READ_WRITE = SqlTokenRegistry.getType("READ_WRITE");
  SqlTokenType MYSQL_REAL = SqlTokenRegistry.getType("REAL");
  SqlTokenType MYSQL_REFERENCES = SqlTokenRegistry.getType("REFERENCES");
  SqlTokenType MYSQL_REGEXP = SqlTokenRegistry.getType("REGEXP");
  SqlTokenType MYSQL_RELEASE = SqlTokenRegistry.getType("RELEASE");
  SqlTokenType MYSQL_RENAME = SqlTokenRegistry.getType("RENAME");
  SqlTokenType MYSQL_REPEAT = SqlTokenRegistry.getType("REPEAT");
  SqlTokenType MYSQL_REPLACE = SqlTokenRegistry.getType("REPLACE");
  SqlTokenType MYSQL_REQUIRE = SqlTokenRegistry.getType("REQUIRE");
  SqlTokenType MYSQL_RESTRICT = SqlTokenRegistry.getType("RESTRICT");
  SqlTokenType MYSQL_RETURN = SqlTokenRegistry.getType("RETURN");
  SqlTokenType MYSQL_REVOKE = SqlTokenRegistry.getType("REVOKE");
  SqlTokenType MYSQL_RIGHT = SqlTokenRegistry.getType("RIGHT");
  SqlTokenType MYSQL_RLIKE = SqlTokenRegistry.getType("RLIKE");
  SqlTokenType MYSQL_SCHEMA = SqlTokenRegistry.getType("SCHEMA");
  SqlTokenType MYSQL_SCHEMAS = SqlTokenRegistry.getType("SCHEMAS");
  SqlTokenType MYSQL_SECOND_MICROSECOND = SqlTokenRegistry.getType("SECOND_MICROSECOND");
  SqlTokenType MYSQL_SELECT = SqlTokenRegistry.getType("SELECT");
  SqlTokenType MYSQL_SENSITIVE = SqlTokenRegistry.getType("SENSITIVE");
  SqlTokenType MYSQL_SEPARATOR = SqlTokenRegistry.getType("SEPARATOR");
  SqlTokenType MYSQL_SET = SqlTokenRegistry.getType("SET");
  SqlTokenType MYSQL_SHOW = SqlTokenRegistry.getType("SHOW");
  SqlTokenType MYSQL_SMALLINT = SqlTokenRegistry.getType("SMALLINT");
  SqlTokenType MYSQL_SPATIAL = SqlTokenRegistry.getType("SPATIAL");
  SqlTokenType MYSQL_SPECIFIC = SqlTokenRegistry.getType("SPECIFIC");
  SqlTokenType MYSQL_SQL = SqlTokenRegistry.getType("SQL");
  /**
   * SQL, SQLEXCEPTION, SQLSTATE and SQLWARNING all precede SQL_BIG_RESULT, because every letter
   * sorts before the underscore at index 3.
   */
  SqlTokenType MYSQL_SQLEXCEPTION = SqlTokenRegistry.getType("SQLEXCEPTION");
  SqlTokenType MYSQL_SQLSTATE = SqlTokenRegistry.getType("SQLSTATE");
  SqlTokenType MYSQL_SQLWARNING = SqlTokenRegistry.getType("SQLWARNING");
  SqlTokenType MYSQL_SQL_BIG_RESULT = SqlTokenRegistry.getType("SQL_BIG_RESULT");
  SqlTokenType MYSQL_SQL_CALC_FOUND_ROWS = SqlTokenRegistry.getType("SQL_CALC_FOUND_ROWS");
  SqlTokenType MYSQL_SQL_SMALL_RESULT = SqlTokenRegistry.getType("SQL_SMALL_RESULT");
  SqlTokenType MYSQL_SSL = SqlTokenRegistry.getType("SSL");
  SqlTokenType MYSQL_STARTING = SqlTokenRegistry.getType("STARTING");
  SqlTokenType MYSQL_STRAIGHT_JOIN = SqlTokenRegistry.getType("STRAIGHT_JOIN");
  SqlTokenType MYSQL_TABLE = SqlTokenRegistry.getType("TABLE");
  SqlTokenType MYSQL_TERMINATED = SqlTokenRegistry.getType("TERMINATED");
  SqlTokenType MYSQL_THEN = SqlTokenRegistry.getType("THEN");
  SqlTokenType MYSQL_TINYBLOB = SqlTokenRegistry.getType("TINYBLOB");
  SqlTokenType MYSQL_TINYINT = SqlTokenRegistry.getType("TINYINT");
  SqlTokenType MYSQL_TINYTEXT = SqlTokenRegistry.getType("TINYTEXT");
  SqlTokenType MYSQL_TO = SqlTokenRegistry.getType("TO");
  SqlTokenType MYSQL_TRAILING = SqlTokenRegistry.getType("TRAILING");
  SqlTokenType MYSQL_TRIGGER = SqlTokenRegistry.getType("TRIGGER");
  SqlTokenType MYSQL_TRUE = SqlTokenRegistry.getType("TRUE");
  SqlTokenType MYSQL_UNDO = SqlTokenRegistry.getType("UNDO");
  SqlTokenType MYSQL_UNION = SqlTokenRegistry.getType("UNION");
  SqlTokenType MYSQL_UNIQUE = SqlTokenRegistry.getType("UNIQUE");
  SqlTokenType MYSQL_UNLOCK = SqlTokenRegistry.getType("UNLOCK");
  SqlTokenType MYSQL_UNSIGNED = SqlTokenRegistry.getType("UNSIGNED");
  SqlTokenType MYSQL_UPDATE = SqlTokenRegistry.getType("UPDATE");
  SqlTokenType MYSQL_USAGE = SqlTokenRegistry.getType("USAGE");
  SqlTokenType MYSQL_USE = SqlTokenRegistry.getType("USE");
  SqlTokenType MYSQL_USING = SqlTokenRegistry.getType("USING");
  /**
   * UTC_DATE, UTC_TIME and UTC_TIMESTAMP follow the CURRENT_ pattern above: three distinct
   * strings, so three getType calls and three fields, with TIME before TIMESTAMP as its prefix.
   */
  SqlTokenType MYSQL_UTC_DATE = SqlTokenRegistry.getType("UTC_DATE");
  SqlTokenType MYSQL_UTC_TIME = SqlTokenRegistry.getType("UTC_TIME");
  SqlTokenType MYSQL_UTC_TIMESTAMP = SqlTokenRegistry.getType("UTC_TIMESTAMP");
  SqlTokenType MYSQL_VALUES = SqlTokenRegistry.getType("VALUES");
  SqlTokenType MYSQL_VARBINARY = SqlTokenRegistry.getType("VARBINARY");
  SqlTokenType MYSQL_VARCHAR = SqlTokenRegistry.getType("VARCHAR");
  SqlTokenType MYSQL_VARCHARACTER = SqlTokenRegistry.getType("VARCHARACTER");
  SqlTokenType MYSQL_VARYING = SqlTokenRegistry.getType("VARYING");
  SqlTokenType MYSQL_WHEN = SqlTokenRegistry.getType("WHEN");
  SqlTokenType MYSQL_WHERE = SqlTokenRegistry.getType("WHERE");
  SqlTokenType MYSQL_WHILE = SqlTokenRegistry.getType("WHILE");
  SqlTokenType MYSQL_WITH = SqlTokenRegistry.getType("WITH");
  SqlTokenType MYSQL_WRITE = SqlTokenRegistry.getType("WRITE");
  SqlTokenType MYSQL_XOR = SqlTokenRegistry.getType("XOR");
  SqlTokenType MYSQL_YEAR_MONTH = SqlTokenRegistry.getType("YEAR_MONTH");
  /**
   * This is the last entry and the last registry call in the initializer. A keyword added after it
   * must still sort after ZEROFILL under the ASCII rule; otherwise it belongs earlier in the list.
   */
  SqlTokenType MYSQL_ZEROFILL = SqlTokenRegistry.getType("ZEROFILL");
}
