package com.intellij.util.ui;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.util.ui.EditorAdapter: appends lines of text to an editor's document, as a console does. */
public class EditorAdapter {
  private final Editor myEditor;

  public EditorAdapter(Editor editor, Project project, boolean writeInCommand) {
    myEditor = editor;
  }

  /** The text goes at the end, on a line of its own. */
  public void appendString(String text, TextAttributes attributes) {
    Document document = myEditor.getDocument();
    // attributes are ignored; the host highlights the appended text with them.
    document.insertString(document.getTextLength(), text.endsWith("\n") ? text : text + "\n");
  }
}
