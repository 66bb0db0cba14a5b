package com.intellij.openapi.fileEditor;

/** Stand-in for com.intellij.openapi.fileEditor.FileEditor: only what this project calls, see stubs/README.md. */
public interface FileEditor extends com.intellij.openapi.util.UserDataHolder {
  /**
   * Null and empty defaults here; IntelliJ's editors must supply these.
   */
  default javax.swing.JComponent getComponent() { return null; }
  default javax.swing.JComponent getPreferredFocusedComponent() { return null; }
  default String getName() { return ""; }
  /** The editor's state (the stand-in's editors keep none). */
  default FileEditorState getState(FileEditorStateLevel level) { return null; }
  default void setState(FileEditorState state) { }
}
