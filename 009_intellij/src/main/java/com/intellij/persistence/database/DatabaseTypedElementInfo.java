package com.intellij.persistence.database;

/** A typed field of a database object: a column, a parameter or a return value. */
public interface DatabaseTypedElementInfo {
  String getName();

  String getSqlType();

  /** One of java.sql.Types. */
  int getJdbcType();

  int getLength();

  int getPrecision();

  boolean isNullable();

  String getDefault();
}
