// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor;

import com.intellij.openapi.util.TextRange;

/** Stand-in for com.intellij.openapi.editor.Document: only what this project calls, see stubs/README.md. */
public class Document {
  public int getTextLength() { return 0; }
  public CharSequence getCharsSequence() { return null; }
  public boolean getLineCount() { return false; }
  public <R> R getLineNumber(int p0) { return null; }
  public void insertString(int p0, String p1) { }
  public void deleteString(int p0, int p1) { }
  public int getLineStartOffset(Object p0) { return 0; }
  public <R> R getLineEndOffset(int p0) { return null; }
  public <R> R createRangeMarker(int p0, int p1) { return null; }
  public void replaceString(int p0, int p1, Object p2) { }
  public void setReadOnly(boolean p0) { }
  public <R> R getText() { return null; }
  public String getText(TextRange p0) { return null; }
}
