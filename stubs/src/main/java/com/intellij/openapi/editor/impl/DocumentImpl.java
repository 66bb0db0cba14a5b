package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;

/** Stand-in for com.intellij.openapi.editor.impl.DocumentImpl: a document over a text. */
public class DocumentImpl extends Document {
  public DocumentImpl() {}
  public DocumentImpl(String text) { super(text); }
  private boolean myAcceptSlashR;
  /** Whether the text may hold \r characters. */
  public void setAcceptSlashR(boolean accept) { myAcceptSlashR = accept; }
}
