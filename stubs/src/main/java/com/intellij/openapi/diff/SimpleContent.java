// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.diff.SimpleContent: only what this project calls, see stubs/README.md. */
public class SimpleContent {
  public Document getDocument() { return null; }
  public VirtualFile getFile() { return null; }
}
