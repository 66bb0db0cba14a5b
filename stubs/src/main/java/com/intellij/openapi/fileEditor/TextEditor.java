package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Editor;

/** Stand-in for com.intellij.openapi.fileEditor.TextEditor: a file editor showing a text editor. */
public interface TextEditor extends FileEditor {
  Editor getEditor();
}
