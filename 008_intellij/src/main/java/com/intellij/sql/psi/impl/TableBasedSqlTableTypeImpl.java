/*
 * Table type whose columns come from a list of database column descriptors, taken from a table
 * description or supplied directly. Each accessor indexes that list by position and converts the
 * column's JDBC type into an SQL type.
 */
package com.intellij.sql.psi.impl;

import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.FakePsiElement;
import com.intellij.sql.psi.SqlType;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class TableBasedSqlTableTypeImpl extends SqlTableTypeBase {
  /**
   * Column indexes are 0-based positions in this list, and an out-of-range index throws
   * IndexOutOfBoundsException from the list.
   */
  private final List<? extends DatabaseColumnInfo> myColumns;

  public TableBasedSqlTableTypeImpl(final DatabaseTableLongInfo table) {
    myColumns = table.getColumns();
  }

  public TableBasedSqlTableTypeImpl(List<? extends DatabaseColumnInfo> columns) {
    myColumns = columns;
  }

  @Override
  public int getColumnCount() {
    return myColumns.size();
  }

  @Override
  public String getColumnName(final int i) {
    return myColumns.get(i).getName();
  }

  @Override
  public SqlType getColumnType(final int i) {
    return findByJdbcType(myColumns.get(i).getJdbcType());
  }

  @Override
  @Nullable
  public PsiElement getColumnElement(int i) {
    // The descriptor itself is cast, so it must also be a PsiElement or a ClassCastException
    // follows.
    return (PsiElement)myColumns.get(i);
  }

  @Override
  public PsiElement getSourceColumnElement(int index) {
    PsiElement element = (PsiElement) myColumns.get(index);
    // A fake PSI element is replaced by its navigation element so callers reach the real source
    // column; any other element, or null, is returned as is.
    return element instanceof FakePsiElement? element.getNavigationElement(): element;
  }
}
