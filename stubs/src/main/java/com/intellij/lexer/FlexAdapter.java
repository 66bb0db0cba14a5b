package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;
import java.io.IOException;

/** Stand-in for com.intellij.lexer.FlexAdapter: runs a FlexLexer as a Lexer. */
public class FlexAdapter extends LexerBase {
  private final FlexLexer myFlex;
  private IElementType myTokenType;
  private boolean myLocated;
  private CharSequence myText;
  private int myTokenStart;
  private int myTokenEnd;
  private int myBufferEnd;
  private int myState;

  public FlexAdapter(FlexLexer flex) {
    myFlex = flex;
  }

  public FlexLexer getFlex() {
    return myFlex;
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myText = buffer;
    myTokenStart = myTokenEnd = startOffset;
    myBufferEnd = endOffset;
    myFlex.reset(buffer, startOffset, endOffset, initialState);
    myTokenType = null;
    myLocated = false;
  }

  @Override
  public int getState() {
    locateToken();
    return myState;
  }

  @Override
  public IElementType getTokenType() {
    locateToken();
    return myTokenType;
  }

  @Override
  public int getTokenStart() {
    locateToken();
    return myTokenStart;
  }

  @Override
  public int getTokenEnd() {
    locateToken();
    return myTokenEnd;
  }

  @Override
  public void advance() {
    locateToken();
    myLocated = false;
  }

  @Override
  public CharSequence getBufferSequence() {
    return myText;
  }

  @Override
  public int getBufferEnd() {
    return myBufferEnd;
  }

  private void locateToken() {
    if (myLocated) return;
    myLocated = true;
    myTokenStart = myTokenEnd;
    myState = myFlex.yystate();
    try {
      myTokenType = myFlex.advance();
    }
    catch (IOException e) {
      // A scanner IOException stops lexing with an IllegalStateException in this stub, unlike the
      // platform's FlexAdapter, which logs the failure and gives one BAD_CHARACTER token up to the
      // buffer end.
      throw new IllegalStateException(e);
    }
    myTokenEnd = myTokenType == null ? myBufferEnd : myFlex.getTokenEnd();
  }
}
