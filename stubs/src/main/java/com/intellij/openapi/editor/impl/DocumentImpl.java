// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;

/** Stand-in for com.intellij.openapi.editor.impl.DocumentImpl: only what this project calls, see stubs/README.md. */
public class DocumentImpl extends Document {
  public DocumentImpl() {}
  public DocumentImpl(String p0) {}
}
