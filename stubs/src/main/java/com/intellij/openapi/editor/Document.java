package com.intellij.openapi.editor;

import com.intellij.openapi.util.TextRange;

/** Stand-in for com.intellij.openapi.editor.Document: an editable text with lines. */
public class Document {
  private final StringBuilder myText;
  private boolean myReadOnly;

  public Document() {
    this("");
  }

  public Document(CharSequence text) {
    myText = new StringBuilder(text);
  }

  public int getTextLength() { return myText.length(); }

  public CharSequence getCharsSequence() { return myText; }

  public String getText() { return myText.toString(); }

  public String getText(TextRange range) { return myText.substring(range.getStartOffset(), range.getEndOffset()); }

  /** The number of lines: one more than the line breaks. */
  public int getLineCount() {
    int count = 1;
    for (int i = 0; i < myText.length(); i++) {
      if (myText.charAt(i) == '\n') count++;
    }
    return count;
  }

  /** The line of the offset, counted from 0. */
  public int getLineNumber(int offset) {
    int line = 0;
    for (int i = 0; i < offset && i < myText.length(); i++) {
      if (myText.charAt(i) == '\n') line++;
    }
    return line;
  }

  public int getLineStartOffset(int line) {
    int offset = 0;
    for (int l = 0; l < line; l++) {
      int next = myText.indexOf("\n", offset);
      // A line past the last gives the text's length here, where the platform throws an
      // IndexOutOfBoundsException.
      if (next < 0) return myText.length();
      offset = next + 1;
    }
    return offset;
  }

  public int getLineEndOffset(int line) {
    int start = getLineStartOffset(line);
    int end = myText.indexOf("\n", start);
    return end < 0 ? myText.length() : end;
  }

  public void setText(CharSequence text) { checkWritable(); myText.replace(0, myText.length(), text.toString()); }

  public void insertString(int offset, CharSequence text) { checkWritable(); myText.insert(offset, text); }

  public void deleteString(int startOffset, int endOffset) { checkWritable(); myText.delete(startOffset, endOffset); }

  public void replaceString(int startOffset, int endOffset, CharSequence text) {
    checkWritable();
    myText.replace(startOffset, endOffset, text.toString());
  }

  public RangeMarker createRangeMarker(int startOffset, int endOffset) { return new RangeMarker(this, startOffset, endOffset); }
  public RangeMarker createRangeMarker(com.intellij.openapi.util.TextRange range) { return createRangeMarker(range.getStartOffset(), range.getEndOffset()); }

  public void setReadOnly(boolean readOnly) { myReadOnly = readOnly; }

  public boolean isWritable() { return !myReadOnly; }

  private long myModificationStamp;
  private final java.util.Map<com.intellij.openapi.util.Key<?>, Object> myUserData = new java.util.concurrent.ConcurrentHashMap<>();

  /** Grows with each change of the text. */
  public long getModificationStamp() { return myModificationStamp; }

  @SuppressWarnings("unchecked")
  public <T> T getUserData(com.intellij.openapi.util.Key<T> key) { return (T)myUserData.get(key); }

  public <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value) {
    if (value == null) myUserData.remove(key); else myUserData.put(key, value);
  }

  private void checkWritable() {
    if (myReadOnly) throw new IllegalStateException("The document is read-only");
    myModificationStamp++;
  }
  /**
   * Listeners are only stored: no change here ever calls them, unlike the platform document, which
   * sends events around each change.
   */
  private final java.util.List<com.intellij.openapi.editor.event.DocumentListener> myDocumentListeners = new java.util.concurrent.CopyOnWriteArrayList<com.intellij.openapi.editor.event.DocumentListener>();
  public void addDocumentListener(com.intellij.openapi.editor.event.DocumentListener listener) { myDocumentListeners.add(listener); }
  /**
   * The parent disposable is ignored, so the listener stays until removed; the platform drops it
   * when the parent is disposed.
   */
  public void addDocumentListener(com.intellij.openapi.editor.event.DocumentListener listener, com.intellij.openapi.Disposable parentDisposable) { myDocumentListeners.add(listener); }
  public void removeDocumentListener(com.intellij.openapi.editor.event.DocumentListener listener) { myDocumentListeners.remove(listener); }
  /** Keeps only the last lines past the size; the stand-in keeps them all. */
  public void setCyclicBufferSize(int size) { }
}
