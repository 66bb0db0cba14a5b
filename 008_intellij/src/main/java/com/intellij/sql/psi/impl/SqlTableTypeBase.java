/*
 * Shared table type operations: a join wraps both sides, and aliasing with no names returns this
 * type unchanged.
 */
package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlTableType;

public abstract class SqlTableTypeBase extends SqlTableType {

  public SqlTableType join(SqlTableType table) {
    return new JoinedSqlTableTypeImpl(this, table);
  }

  public SqlTableType alias(SqlNameElement[] strings) {
    if (strings.length == 0) return this;
    return new AliasedSqlTableType(this, strings);
  }
}
