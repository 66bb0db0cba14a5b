// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.spellchecker.inspections;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.Consumer;

/** Stand-in for com.intellij.spellchecker.inspections.IdentifierSplitter: only what this project calls, see stubs/README.md. */
public class IdentifierSplitter {
  public void split(String p0, TextRange p1, Consumer<TextRange> p2) { }
  /**
   * Null here, unlike IntelliJ's shared instance.
   */
  public static IdentifierSplitter getInstance() { return null; }
}
