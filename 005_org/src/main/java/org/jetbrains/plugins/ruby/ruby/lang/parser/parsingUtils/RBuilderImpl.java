// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/** Written from its callers in this project: only the members that they use. */
public class RBuilderImpl {
  public Object myBuilder;
  public void error(String p0) { }
  public boolean isAcceptableErrorToken(IElementType p0) { return false; }
  public void startScope(TokenSet p0) { }
  public <R> R getTokenStart() { return null; }
  public void finishScope() { }
  public IElementType getTokenType() { return null; }
  public int getTokenLength() { return 0; }
  public IElementType getNotEolTokenType() { return null; }
  public int getNotEolTokenLength() { return 0; }
  public void advanceLexer() { }
  public void matchIgnoreEOL(IElementType p0) { }
}
