// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.sass.parser;

import com.intellij.lang.PsiBuilder;

/** Written from its callers in this project: only the members that they use. */
public class AbstractIndentParser {
  public boolean isNewLine() { return false; }
  public boolean getCurrentIndent() { return false; }
  public PsiBuilder.Marker mark() { return null; }
  public <R> R getTokenType() { return null; }
  public <R> R rawLookup(int p0) { return null; }
  public void advance() { }
  public <R> R lookAhead(int p0) { return null; }
  public <R> R getTokenText() { return null; }
  public boolean eof() { return false; }
  public void error(String p0) { }
}
