/*
 * Describes how query results reach a consumer: beforeSetColumns, then setColumns, then batches of
 * rows and a final total, plus later row deletions or updates. Row and Column carry the data,
 * Adapter gives do-nothing defaults, and ValuesExtractor turns rows into exportable text.
 */
package com.intellij.persistence.run;

import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.database.dialects.DatabaseDialect;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TabularDataHandler {
  boolean beforeSetColumns(int resultSetIndex);
  void setColumns(String queryText, Column[] infos, int firstRowNum);

  void addRows(List<Row> rows);
  void afterLastRowAdded(int total);

  void rowDeleted(int row);
  void rowUpdated(Row row, int col);
  int getPageSize();

  @Nullable
  Object convertObject(Object o, Column column);

  class Row {
    public final int rowNum;
    public final Object[] values;

    public Row(int rowNum, Object[] values) {
      this.rowNum = rowNum;
      this.values = values;
    }


    /**
     * Two rows are equal when their numbers match and their value arrays are element-wise equal.
     * Nested arrays are compared by reference.
     */
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Row row = (Row)o;

      if (rowNum != row.rowNum) return false;
      if (!Arrays.equals(values, row.values)) return false;

      return true;
    }

    /**
     * Built from the same fields as equals, so equal rows always hash alike.
     */
    public int hashCode() {
      int result = rowNum;
      result = 31 * result + Arrays.hashCode(values);
      return result;
    }
  }

  class Column {
    public final int columnNum;
    public final int type;
    public final String name;
    public final String typeName;
    public final String clazz;
    public final String catalog;
    public final String schema;
    public final String table;

    /**
     * Leaves catalog, schema and table null, for columns with no known source table.
     */
    public Column(int columnNum, String name, int type, String typeName, String clazz) {
      this(columnNum, name, type, typeName, clazz, null, null, null);
    }

    public Column(int columnNum, String name, int type, String typeName, String clazz,
                  @Nullable String catalog, @Nullable String schema, @Nullable String table) {
      this.columnNum = columnNum;
      this.name = name;
      this.type = type;
      this.typeName = typeName;
      this.clazz = clazz;
      this.catalog = catalog;
      this.schema = schema;
      this.table = table;
    }
    
    public String toString() {
      return "Column" + columnNum + "{" +
             "name='" + name + '\'' +
             ", type=" + type +
             ", typeName='" + typeName + '\'' +
             ", clazz='" + clazz + '\'' +
             ", table='" + catalog + '\'' + ".'" + schema + '\'' + ".'" + table + '\'' +
             '}';
    }


    /**
     * Equality ignores type, catalog, schema and table, so one column from different sources can
     * compare equal.
     */
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Column column = (Column)o;

      if (columnNum != column.columnNum) return false;
      if (clazz != null ? !clazz.equals(column.clazz) : column.clazz != null) return false;
      if (name != null ? !name.equals(column.name) : column.name != null) return false;
      if (typeName != null ? !typeName.equals(column.typeName) : column.typeName != null) return false;

      return true;
    }

    /**
     * Uses the same fields as equals: columnNum, name, typeName and clazz.
     */
    public int hashCode() {
      int result = columnNum;
      result = 31 * result + (name != null ? name.hashCode() : 0);
      result = 31 * result + (typeName != null ? typeName.hashCode() : 0);
      result = 31 * result + (clazz != null ? clazz.hashCode() : 0);
      return result;
    }
  }

  /**
   * Does nothing by default, accepts every result set and returns values unconverted. getPageSize
   * is left to subclasses.
   */
  abstract class Adapter implements TabularDataHandler {
    public boolean beforeSetColumns(int resultSetIndex) {
      return true;
    }

    public void setColumns(String queryText, Column[] infos, int firstRowNum) {
    }

    public void addRows(List<Row> rows) {
    }

    public void afterLastRowAdded(int total) {
    }

    public void rowDeleted(int row) {
    }

    public void rowUpdated(Row row, int col) {
    }

    public Object convertObject(Object o, Column column) {
      return o;
    }

  }
  interface ValuesExtractor {
    ExternalObjectConverter getConverter();

    @NotNull
    StringBuilder extractValues(StringBuilder sb, Column[] columns, Collection<Row> rows, DatabaseDialect dialect, int... selectedColumns);

    @NotNull
    String getFileExtension();
    @NotNull
    StringBuilder appendHeader(StringBuilder sb, Column[] columns, boolean forceSkipHeader, boolean appendNewLine, int... selectedColumns);
    @NotNull
    StringBuilder appendFooter(StringBuilder sb);
  }
}
