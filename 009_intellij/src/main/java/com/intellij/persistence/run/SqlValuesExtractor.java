/*
 * Base for extractors that write values as SQL for one database table, which is kept for
 * subclasses. It adds no header, renders null as the bare word null, and writes strings as
 * single-quoted literals.
 */
package com.intellij.persistence.run;

import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.run.TabularDataHandler.Column;

import org.jetbrains.annotations.NotNull;

public abstract class SqlValuesExtractor extends DefaultValuesExtractor {
  protected final DatabaseTableLongInfo myDatabaseTable;

  public SqlValuesExtractor(ExternalObjectConverter converter, DatabaseTableLongInfo databaseTable) {
    super(converter);
    myDatabaseTable = databaseTable;
  }

  public DatabaseTableLongInfo getDatabaseTable() {
    return myDatabaseTable;
  }

  @NotNull
  public StringBuilder appendHeader(StringBuilder sb, Column[] columns,
                                    boolean forceSkipHeader, boolean appendNewLine, int... selectedColumns) {
    return sb;
  }

  @NotNull
  public String getNullPresentation() {
    return "null";
  }

  @NotNull
  public String getStringValue(@NotNull String value) {
    // Each quote is doubled so the text stays one literal, for example O'Brien becomes 'O''Brien'.
    return "'" + value.replaceAll("'", "''") + "'";
  }

  @NotNull
  @Override
  public String getFileExtension() {
    return "sql";
  }
}
