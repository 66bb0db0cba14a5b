// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.erb.lexer;

import com.intellij.lexer.LexerPosition;
import com.intellij.psi.tree.IElementType;

/** Written from its callers in this project: only the members that they use. */
public class AbstractErbRubyLexer {
  public Object myOtherLexer;
  public IElementType getTokenType() { return null; }
  public void advance() { }
  public void start(CharSequence p0, int p1, int p2, int p3) { }
  public void restore(LexerPosition p0) { }
  public int getState() { return 0; }
}
