/*
 * Turns result-set rows into SQL UPDATE statements, one per row, appended to the caller's
 * StringBuilder. It sets the selected columns and matches the row by the table's primary key. If
 * the table has no key, or the result lacks a key column, it writes nothing. Values become
 * literals through the inherited getValueLiteral with the given dialect.
 */
package com.intellij.persistence.run;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.run.TabularDataHandler.Column;
import com.intellij.persistence.run.TabularDataHandler.Row;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlUpdateValuesExtractor extends SqlValuesExtractor {
  public SqlUpdateValuesExtractor(ExternalObjectConverter converter, @NotNull DatabaseTableLongInfo databaseTable) {
    super(converter, databaseTable);
  }

  @NotNull
  public StringBuilder extractValues(@NotNull StringBuilder sb,
                                     @NotNull Column[] columns,
                                     @NotNull Collection<Row> rows,
                                     @NotNull DatabaseDialect dialect,
                                     @NotNull int... selectedColumns) {
    // The primary key must exist and every one of its columns must appear in the result, or the
    // WHERE clause could not single out the row.
    DatabaseTableKeyInfo key = myDatabaseTable.getPrimaryKey();
    // Without a primary key, or with a key column missing from the result set, no row can be
    // targeted, so nothing is appended and sb is returned unchanged.
    if (key == null) return sb;
    for (String pkName : key.getColumnNames()) {
      if (getColumnByName(pkName, columns) == null) return sb;
    }

    // selectedColumns are 1-based, while Column.columnNum is 0-based. An empty selection means
    // every column goes into SET.
    Set<Integer> selected = new HashSet<Integer>();
    for (int column : selectedColumns) selected.add(column);

    // The builder writes straight into sb, so text already in sb stays in front of the new
    // statements.
    DdlBuilder builder = new DdlBuilder(sb).qualifyReferences(true);
    for (Row row : rows) {
      // For a key id, columns id(0) and name(1), and selection {2}, each row yields UPDATE <table>
      // SET name = <literal> WHERE id = <literal>.
      builder.keyword("UPDATE").space().qualifiedRef(myDatabaseTable, dialect).space().keyword("SET").space();
      boolean first = true;
      for (Column column : columns) {
        // With no selection a key column also goes into SET, assigned its own current value.
        if (!selected.isEmpty() && !selected.contains(column.columnNum + 1)) continue;

        if (first) first = false;
        else {
          builder.symbol(",").space();
        }
        builder.columnRef(column.name, dialect).space().symbol("=").space().literal(getValueLiteral(row, column, dialect, false));
      }
      builder.space().keyword("WHERE").space();
      first = true;
      for (String pkName : key.getColumnNames()) {
        Column column = getColumnByName(pkName, columns);
        // Every key column is in the result set (checked above), so this never skips.
        if (column == null) continue;

        if (first) first = false;
        else builder.space().keyword("AND").space();
        builder.columnRef(column.name, dialect).space().symbol("=").space().literal(getValueLiteral(row, column, dialect, false));
      }

      builder.newStatement();

    }
    // Drops one trailing newline so the text ends on the last statement, not on an empty line.
    if (sb.length() > 0 && sb.charAt(sb.length()-1) == '\n') {
      sb.setLength(sb.length() - 1);
    }
    return sb;
  }

  @Nullable
  private static Column getColumnByName(String name, final Column[] columns) {
    for (Column column : columns) {
      if (StringUtil.equalsIgnoreCase(column.name, name)) return column;
    }
    return null;
  }

}
