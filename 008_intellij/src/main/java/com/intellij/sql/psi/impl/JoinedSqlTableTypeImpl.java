/*
 * Concatenates the columns of two table types into one, so the first type's columns come first and
 * the second type's follow. Every per-column query maps a combined index to one side by comparing
 * it with the first type's count and subtracting that count for the second side.
 */
package com.intellij.sql.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.Nullable;

public class JoinedSqlTableTypeImpl extends SqlTableTypeBase {
  private final SqlTableType myType1;
  private final SqlTableType myType2;

  public JoinedSqlTableTypeImpl(SqlTableType type1, SqlTableType type2) {
    myType1 = type1;
    myType2 = type2;
  }

  public int getColumnCount() {
    return myType1.getColumnCount() + myType2.getColumnCount();
  }

  public String getColumnName(int i) {
    int cnt = myType1.getColumnCount();
    // With 3 columns in the first type, indexes 0 to 2 stay with the first type and index 4
    // becomes index 1 of the second.
    return i < cnt ? myType1.getColumnName(i) : myType2.getColumnName(i - cnt);
  }

  public SqlType getColumnType(int i) {
    int cnt = myType1.getColumnCount();
    return i < cnt ? myType1.getColumnType(i) : myType2.getColumnType(i - cnt);
  }

  @Nullable
  public PsiElement getColumnElement(int i) {
    int cnt = myType1.getColumnCount();
    return i < cnt ? myType1.getColumnElement(i) : myType2.getColumnElement(i - cnt);
  }

  public PsiElement getSourceColumnElement(int i) {
    int cnt = myType1.getColumnCount();
    return i < cnt ? myType1.getSourceColumnElement(i) : myType2.getSourceColumnElement(i - cnt);
  }
}
