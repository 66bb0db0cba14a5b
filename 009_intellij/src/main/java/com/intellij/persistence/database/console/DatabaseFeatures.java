/*
 * Defines string identifiers for database features: table editor, its wrapper, console, console
 * execution, and the run intention.
 */
package com.intellij.persistence.database.console;

public interface DatabaseFeatures {
  String TABLE_EDITOR = "db.table.editor";
  String CONSOLE = "db.console";
  String RUN_INTENTION = "db.console.execute";
  String EXECUTE_STATEMENT = "db.console.run.intention";
  String TABLE_EDITOR_WRAPPER = "db.table.editor.wrapper";
}
