/*
 * Models SQL value types as shared constants with no equals of their own, so they compare by
 * identity; it also maps JDBC type codes onto them and gives a lowercase display name.
 */
package com.intellij.sql.psi;

import java.sql.Types;

/**
 * The type of an SQL value as far as the code can tell it: one of the primitive types below, a
 * table type (the rows of a query or table), or UNKNOWN.
 */
public class SqlType {
  /**
   * The fallback for anything that cannot be classified, including every JDBC code that
   * findByJdbcType does not list.
   */
  public static final SqlPrimitiveType UNKNOWN = new SqlPrimitiveType("UNKNOWN");
  public static final SqlPrimitiveType BOOLEAN = new SqlPrimitiveType("BOOLEAN");
  public static final SqlPrimitiveType INTEGER = new SqlPrimitiveType("INTEGER");
  public static final SqlPrimitiveType REAL = new SqlPrimitiveType("REAL");
  public static final SqlPrimitiveType STRING = new SqlPrimitiveType("STRING");
  public static final SqlPrimitiveType DATE = new SqlPrimitiveType("DATE");
  public static final SqlPrimitiveType TIME = new SqlPrimitiveType("TIME");
  public static final SqlPrimitiveType DATE_TIME = new SqlPrimitiveType("DATE_TIME");
  public static final SqlPrimitiveType TIMESTAMP = new SqlPrimitiveType("TIMESTAMP");
  public static final SqlPrimitiveType INTERVAL = new SqlPrimitiveType("INTERVAL");
  public static final SqlPrimitiveType ARRAY = new SqlPrimitiveType("ARRAY");
  public static final SqlPrimitiveType REFERENCE = new SqlPrimitiveType("REFERENCE");
  /** The type of the DEFAULT keyword used as a value. */
  public static final SqlPrimitiveType DEFAULT = new SqlPrimitiveType("DEFAULT");

  /**
   * The constant's name in upper case as written, for example DATE_TIME; toString returns it, and
   * getDisplayName derives from it.
   */
  private final String myName;

  /**
   * Protected, so besides SqlPrimitiveType the class SqlTableType can pass "TABLE" here.
   */
  protected SqlType(String name) {
    myName = name;
  }

  /** The type of a column of the given java.sql.Types code. */
  public static SqlType findByJdbcType(int jdbcType) {
    // Groups codes by kind of value, not by exact type: BIGINT gives INTEGER, while NUMERIC and
    // DECIMAL give REAL, so exact decimals are typed as approximate. DATE_TIME, INTERVAL and
    // DEFAULT are never returned here.
    switch (jdbcType) {
      case Types.BIT:
      case Types.BOOLEAN:
        return BOOLEAN;
      case Types.TINYINT:
      case Types.SMALLINT:
      case Types.INTEGER:
      case Types.BIGINT:
        return INTEGER;
      case Types.FLOAT:
      case Types.REAL:
      case Types.DOUBLE:
      case Types.NUMERIC:
      case Types.DECIMAL:
        return REAL;
      case Types.CHAR:
      case Types.VARCHAR:
      case Types.LONGVARCHAR:
      case Types.NCHAR:
      case Types.NVARCHAR:
      case Types.LONGNVARCHAR:
      case Types.CLOB:
      case Types.NCLOB:
        return STRING;
      case Types.DATE:
        return DATE;
      case Types.TIME:
        return TIME;
      case Types.TIMESTAMP:
        return TIMESTAMP;
      case Types.ARRAY:
        return ARRAY;
      case Types.REF:
        return REFERENCE;
      // Other codes, for example Types.BLOB or Types.OTHER, fall through to UNKNOWN.
      default:
        return UNKNOWN;
    }
  }

  /** The name shown to the user, e.g. "integer". */
  public String getDisplayName() {
    // Lowercases the name and turns underscores into spaces: DATE_TIME gives "date time", and
    // TABLE gives "table".
    return myName.toLowerCase().replace('_', ' ');
  }

  @Override
  public String toString() {
    return myName;
  }
}
