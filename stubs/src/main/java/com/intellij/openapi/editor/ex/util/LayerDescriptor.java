// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.ex.util;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;

/** Stand-in for com.intellij.openapi.editor.ex.util.LayerDescriptor: only what this project calls, see stubs/README.md. */
public class LayerDescriptor {
  public LayerDescriptor() {}
  /**
   * All three arguments are dropped, whereas IntelliJ's descriptor keeps them for its layer.
   */
  public LayerDescriptor(SyntaxHighlighter p0, String p1, TextAttributesKey p2) {}
}
