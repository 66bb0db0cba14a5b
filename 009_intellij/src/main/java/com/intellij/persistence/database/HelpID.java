/*
 * Context help topic identifiers for data source settings, the database view and console, the
 * table editor and its filtering, and data source import, so that each dialog refers to one shared
 * key.
 */
package com.intellij.persistence.database;

import org.jetbrains.annotations.NonNls;

public interface HelpID {
  @NonNls String DATASOURCE_PROPERTIES = "reference.tools.datasource.properties";
  @NonNls String DATABASE_VIEW = "reference.tools.datasource";
  @NonNls String DATABASE_CONSOLE = "reference.runToolWindow.jdbcTab";
  @NonNls String DATABASE_CONSOLE_PROPERTIES = "reference.database.tool.window.properties";
  @NonNls String TABLE_EDITOR = "reference.table.editor";
  @NonNls String TABLE_EDITOR_PROPERTIES = "reference.data.sources.table.editor.properties";
  @NonNls String FILTERS_AND_ORDERING = "reference.table.editor.filtering";
  @NonNls String DATASOURCE_IMPORT = "reference.tools.datasource.import";
}
