/*
 * Writes one INSERT statement per row into the caller's StringBuilder through a DdlBuilder that
 * qualifies the table reference for the given dialect. The column list and the VALUES list walk
 * the same columns with the same filter, so names and values stay aligned. Each value comes from
 * getValueLiteral. A trailing newline is trimmed before the same builder is returned.
 */
package com.intellij.persistence.run;

import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.database.dialects.DatabaseDialect;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SqlInsertValuesExtractor extends SqlValuesExtractor {
  /**
   * When true, the column list is left out, so the values must follow the table's own column
   * order.
   */
  private boolean mySkipColumnNames;

  public SqlInsertValuesExtractor(@NotNull final ExternalObjectConverter converter, @NotNull final DatabaseTableLongInfo databaseTable) {
    super(converter, databaseTable);
  }

  public void setSkipColumnNames(final boolean skipColumnNames) {
    mySkipColumnNames = skipColumnNames;
  }

  @NotNull
  public StringBuilder extractValues(@NotNull final StringBuilder sb,
                                     @NotNull final TabularDataHandler.Column[] columns,
                                     @NotNull final Collection<TabularDataHandler.Row> rows,
                                     @NotNull final DatabaseDialect dialect,
                                     @NotNull final int... selectedColumns) {
    // Selected numbers are one-based; an empty selection means every column is written.
    final Set<Integer> selected = new HashSet<Integer>();
    for (int column : selectedColumns) {
      selected.add(column);
    }

    DdlBuilder b = new DdlBuilder(sb).qualifyReferences(true);
    for (TabularDataHandler.Row row : rows) {
      b.keyword("INSERT").space().keyword("INTO").space().qualifiedRef(myDatabaseTable, dialect).space();
      boolean first = true;

      if (!mySkipColumnNames) {
        b.symbol("(");
        for (TabularDataHandler.Column column : columns) {
          // columnNum is compared with 1 added, so column 0 is picked by selecting 1.
          if (selected.isEmpty() || selected.contains(column.columnNum + 1)) {
            if (first) {
              first = false;
            }
            else {
              b.symbol(",").space();
            }
            b.columnRef(column.name, dialect);
          }
        }
        b.symbol(")").space();
      }

      first = true;
      b.keyword("VALUES").space().symbol("(");
      for (TabularDataHandler.Column column : columns) {
        if (selected.isEmpty() || selected.contains(column.columnNum + 1)) {
          if (first) {
            first = false;
          }
          else {
            b.symbol(",").space();
          }
          b.literal(getValueLiteral(row, column, dialect, false));
        }
      }
      b.symbol(")");
      b.newStatement();
    }

    // One trailing '\n' is removed even when no rows were written and the newline came from text
    // already in the buffer.
    if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') {
      sb.setLength(sb.length() - 1);
    }

    return sb;
  }
}
