package com.intellij.openapi.diff;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.diff.SimpleContent: a text to compare, of a file type. */
public class SimpleContent extends DiffContent {
  private final String myText;
  private final FileType myType;

  public SimpleContent() { this("", null); }
  public SimpleContent(String text) { this(text, null); }
  public SimpleContent(String text, FileType type) {
    myText = text;
    myType = type;
  }

  public String getText() { return myText; }
  public FileType getContentType() { return myType; }
  /**
   * Null here; the platform's SimpleContent keeps its text in a document.
   */
  public Document getDocument() { return null; }
  public VirtualFile getFile() { return null; }
}
