package com.intellij.ui;

import com.intellij.openapi.editor.Editor;

/** Stand-in for com.intellij.ui.EditorTextField: only what this project calls, see stubs/README.md. */
public class EditorTextField extends javax.swing.JPanel {
  /** The field's own component (the field is its component). */
  public javax.swing.JComponent getComponent() { return this; }

  private final com.intellij.openapi.editor.Document myDocumentText;
  private String myText = "";

  public EditorTextField() { this((com.intellij.openapi.editor.Document)null, null, null); }

  public EditorTextField(com.intellij.openapi.editor.Document document, com.intellij.openapi.project.Project project,
                         com.intellij.openapi.fileTypes.FileType fileType) {
    myDocumentText = document;
  }

  /** The text: the document's when the field edits one. */
  public String getText() { return myDocumentText != null ? myDocumentText.getText() : myText; }

  public void setText(String text) { myText = text == null ? "" : text; }
  public Editor isOneLineMode() { return null; }
  public <R> R createEditor() { return null; }
  public <R> R getDocument() { return null; }
  protected boolean shouldHaveBorder() { return false; }
}
