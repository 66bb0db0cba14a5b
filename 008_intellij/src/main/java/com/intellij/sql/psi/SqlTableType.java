/*
 * Row-set types, read by column index from 0 to getColumnCount() - 1, combined by join and renamed
 * by alias, with EMPTY_TABLE as the neutral value.
 */
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

/**
 * The type of a row set: a list of named, typed columns.
 */
public abstract class SqlTableType extends SqlType {
  /** A table type without columns, for row sets whose columns are not known. */
  public static final SqlTableType EMPTY_TABLE = new SqlTableType() {
    public int getColumnCount() {
      return 0;
    }

    // With zero columns no index is valid, so every index throws, 0 included.
    public String getColumnName(int i) {
      throw new IndexOutOfBoundsException(String.valueOf(i));
    }

    public SqlType getColumnType(int i) {
      throw new IndexOutOfBoundsException(String.valueOf(i));
    }

    public PsiElement getColumnElement(int i) {
      throw new IndexOutOfBoundsException(String.valueOf(i));
    }

    // EMPTY_TABLE.join(t) returns t unchanged, so a chain of joins that starts from EMPTY_TABLE
    // adds no columns; what t.join(EMPTY_TABLE) gives depends on t's class.
    public SqlTableType join(SqlTableType table) {
      return table;
    }

    // With no columns there is nothing to rename, so the names are ignored.
    public SqlTableType alias(SqlNameElement[] names) {
      return this;
    }
  };

  protected SqlTableType() {
    super("TABLE");
  }

  /**
   * The type as a table type: a table type as it is, any other type as the empty table, so a
   * scalar expression used as a row source has no columns.
   */
  public static SqlTableType ensureTableType(SqlType type, @Nullable SqlElement context) {
    // For example, SqlType.INTEGER gives EMPTY_TABLE, whose getColumnCount() is 0.
    return type instanceof SqlTableType ? (SqlTableType)type : EMPTY_TABLE;
  }

  public abstract int getColumnCount();

  public abstract String getColumnName(int i);

  public abstract SqlType getColumnType(int i);

  public abstract PsiElement getColumnElement(int i);

  /** The element the column comes from in its source table; by default the column's own element. */
  public PsiElement getSourceColumnElement(int i) {
    return getColumnElement(i);
  }

  public abstract SqlTableType join(SqlTableType table);

  public abstract SqlTableType alias(SqlNameElement[] names);
}
