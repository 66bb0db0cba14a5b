package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

/**
 * Stand-in for com.intellij.lexer.HtmlHighlightingLexer. The stand-in host has no HTML language: the text is one
 * token of type {@link #HTML_TEXT}.
 */
public class HtmlHighlightingLexer extends LexerBase {
  public static final IElementType HTML_TEXT = new IElementType("HTML_TEXT", null);

  private CharSequence myBuffer;
  private int myStart;
  private int myEnd;
  private boolean myDone;

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myStart = startOffset;
    myEnd = endOffset;
    myDone = startOffset >= endOffset;
  }

  @Override
  public int getState() {
    // Always 0 in this stub, unlike the platform lexer, which reports its real state.
    return 0;
  }

  @Override
  public IElementType getTokenType() {
    return myDone ? null : HTML_TEXT;
  }

  @Override
  public int getTokenStart() {
    return myDone ? myEnd : myStart;
  }

  @Override
  public int getTokenEnd() {
    return myEnd;
  }

  @Override
  public void advance() {
    myDone = true;
  }

  @Override
  public CharSequence getBufferSequence() {
    return myBuffer;
  }

  @Override
  public int getBufferEnd() {
    return myEnd;
  }
}
