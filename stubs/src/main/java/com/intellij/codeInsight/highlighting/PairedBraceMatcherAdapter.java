// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.highlighting;

import com.intellij.openapi.editor.highlighter.HighlighterIterator;
import com.intellij.openapi.fileTypes.FileType;

/** Stand-in for com.intellij.codeInsight.highlighting.PairedBraceMatcherAdapter: only what this project calls, see stubs/README.md. */
public class PairedBraceMatcherAdapter {
  public Object ORA_IF;
  public Object ORA_CASE;
  public boolean isLBraceToken(HighlighterIterator p0, CharSequence p1, FileType p2) { return false; }
}
