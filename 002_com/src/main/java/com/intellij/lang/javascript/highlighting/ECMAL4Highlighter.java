// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.highlighting;

import com.intellij.openapi.editor.colors.TextAttributesKey;

/** Written from its callers in this project: only the members that they use. */
public class ECMAL4Highlighter {
  public static final TextAttributesKey ECMAL4_METADATA = null;
}
