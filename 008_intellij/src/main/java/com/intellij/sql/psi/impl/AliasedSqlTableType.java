/*
 * Presents a table type whose columns are renamed by a list of name elements. It keeps the wrapped
 * type's column types and source elements by position.
 */
package com.intellij.sql.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;

public class AliasedSqlTableType extends SqlTableTypeBase {
  private final SqlTableType myType;
  private final SqlNameElement[] myNewColumns;

  public AliasedSqlTableType(SqlTableType type, SqlNameElement[] newColumns) {
    myType = type;
    myNewColumns = newColumns;
  }

  public int getColumnCount() {
    // The column count follows the alias list rather than the wrapped type, so it may be larger or
    // smaller.
    return myNewColumns.length;
  }

  public String getColumnName(int i) {
    return myNewColumns[i].getName();
  }

  public SqlType getColumnType(int i) {
    // Columns past the wrapped type's count have no source. With 2 underlying columns and 3
    // aliases, column 2 gets UNKNOWN here and null from getSourceColumnElement.
    return i < myType.getColumnCount() ? myType.getColumnType(i) : UNKNOWN;
  }

  @Override
  public PsiElement getColumnElement(int i) {
    return myNewColumns[i];
  }

  public PsiElement getSourceColumnElement(int i) {
    return i < myType.getColumnCount() ? myType.getSourceColumnElement(i) : null;
  }
}
