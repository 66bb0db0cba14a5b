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

  /**
   * Only the local text changes. A field made with a document keeps showing the document's text,
   * whereas IntelliJ's setText writes into the document.
   */
  public void setText(String text) { myText = text == null ? "" : text; }
  private boolean myOneLineMode = true;
  private boolean myViewer;

  public EditorTextField(com.intellij.openapi.editor.Document document, com.intellij.openapi.project.Project project,
                         com.intellij.openapi.fileTypes.FileType fileType, boolean isViewer, boolean oneLineMode) {
    this(document, project, fileType);
    myViewer = isViewer;
    myOneLineMode = oneLineMode;
  }

  public EditorTextField(String text, com.intellij.openapi.project.Project project, com.intellij.openapi.fileTypes.FileType fileType) {
    this((com.intellij.openapi.editor.Document)null, project, fileType);
    setText(text);
  }

  public javax.swing.JComponent getFocusTarget() { return this; }
  public boolean isOneLineMode() { return myOneLineMode; }
  public void setOneLineMode(boolean oneLineMode) { myOneLineMode = oneLineMode; }
  public boolean isViewer() { return myViewer; }
  protected com.intellij.openapi.editor.ex.EditorEx createEditor() { return null; }
  public Editor getEditor() { return null; }
  public com.intellij.openapi.editor.Document getDocument() { return myDocumentText; }
  /**
   * Ignored here, while IntelliJ's field passes document changes to the listener.
   */
  public void addDocumentListener(com.intellij.openapi.editor.event.DocumentListener listener) { }
  public void setAsRendererWithSelection(java.awt.Color backgroundColor, java.awt.Color foregroundColor) { }
  protected boolean shouldHaveBorder() { return false; }
}
