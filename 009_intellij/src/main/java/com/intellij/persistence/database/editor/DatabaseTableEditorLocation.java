/*
 * Marks a cell of a table editor by row and column, and orders cells by row first, then by column.
 */
package com.intellij.persistence.database.editor;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorLocation;

/** Written from its callers in this project: a cell of a table editor, ordered by row, then by column. */
public class DatabaseTableEditorLocation implements FileEditorLocation {
  private final FileEditor myEditor;
  private final int myRow;
  private final int myColumn;

  public DatabaseTableEditorLocation(FileEditor editor, int row, int column) {
    myEditor = editor;
    myRow = row;
    myColumn = column;
  }

  public FileEditor getEditor() {
    return myEditor;
  }

  public int getRow() {
    return myRow;
  }

  public int getColumn() {
    return myColumn;
  }

  public int compareTo(FileEditorLocation o) {
    // Any other kind of location compares as equal, so mixed locations keep no order. The editor
    // itself is never compared.
    if (!(o instanceof DatabaseTableEditorLocation)) return 0;
    DatabaseTableEditorLocation that = (DatabaseTableEditorLocation)o;
    // For example, row 2 column 5 sorts before row 3 column 0.
    return myRow != that.myRow ? Integer.compare(myRow, that.myRow) : Integer.compare(myColumn, that.myColumn);
  }
}
