// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;

/** Stand-in for com.intellij.openapi.editor.colors.TextAttributesKey: only what this project calls, see stubs/README.md. */
public interface TextAttributesKey {
  static TextAttributesKey createTextAttributesKey(String p0, TextAttributes p1) { return null; }
}
