package org.intellij.lang.regexp;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.tree.IElementType;

import java.util.EnumSet;

/** Stand-in for org.intellij.lang.regexp.RegExpLexer: gives the whole text as one token. */
public class RegExpLexer extends LexerBase {
  public static final IElementType REGEXP_TEXT = new IElementType("REGEXP_TEXT", RegExpLanguage.INSTANCE);
  private CharSequence myBuffer = "";
  private int myStart;
  private int myEnd;
  private int myBufferEnd;

  public RegExpLexer() {
  }

  /**
   * The capabilities are ignored in this stub, unlike the host's lexer, whose tokens depend on
   * them.
   */
  public RegExpLexer(EnumSet<RegExpCapability> capabilities) {
  }

  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myStart = startOffset;
    myEnd = endOffset;
    myBufferEnd = endOffset;
  }

  public int getState() { return 0; }
  public IElementType getTokenType() { return myStart < myEnd ? REGEXP_TEXT : null; }
  public int getTokenStart() { return myStart; }
  public int getTokenEnd() { return myEnd; }
  public void advance() { myStart = myEnd; }
  public CharSequence getBufferSequence() { return myBuffer; }
  public int getBufferEnd() { return myBufferEnd; }
}
