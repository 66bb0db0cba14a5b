/*
 * A type as written in the source, readable as this code's SqlType, as the database's type text,
 * or as a JDBC code with length and precision.
 */
package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlTypeElement extends SqlElement {
  /** The SQL type the written type stands for. */
  SqlType findSqlType();

  /** The type name as written in the database's terms, e.g. "varchar(64)". */
  String getSqlType();

  /** The java.sql.Types code of the type. */
  int getJdbcType();

  int getLength();

  int getPrecision();
}
