// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor;

/** Stand-in for com.intellij.openapi.editor.SyntaxHighlighterColors: only what this project calls, see stubs/README.md. */
public class SyntaxHighlighterColors {
  public static final Object KEYWORD = null;
  public static final Object DOC_COMMENT = null;
  public static final Object PARENTHS = null;
  public static final Object STRING = null;
}
