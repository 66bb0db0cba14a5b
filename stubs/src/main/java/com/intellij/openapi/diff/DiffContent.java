package com.intellij.openapi.diff;

import com.intellij.openapi.editor.Document;

/** Stand-in for com.intellij.openapi.diff.DiffContent: only what this project calls, see stubs/README.md. */
public class DiffContent {
  public Document getDocument() { return null; }
}
