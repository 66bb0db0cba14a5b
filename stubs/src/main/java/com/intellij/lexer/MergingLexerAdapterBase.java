package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

/**
 * Stand-in for com.intellij.lexer.MergingLexerAdapterBase: each token of the original lexer is handed to a merge
 * function, which may advance the original over following tokens; what it passed over becomes one token.
 */
public class MergingLexerAdapterBase extends DelegateLexer {
  public interface MergeFunction {
    IElementType merge(IElementType type, Lexer originalLexer);
  }

  private final MergeFunction myMergeFunction;
  private IElementType myTokenType;
  private boolean myLocated;
  private int myTokenStart;
  private int myState;

  public MergingLexerAdapterBase(Lexer original, MergeFunction mergeFunction) {
    super(original);
    myMergeFunction = mergeFunction;
  }


  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    super.start(buffer, startOffset, endOffset, initialState);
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
    return myTokenType == null ? getDelegate().getTokenEnd() : getDelegate().getTokenStart();
  }

  @Override
  public void advance() {
    locateToken();
    myLocated = false;
  }

  private void locateToken() {
    if (myLocated) return;
    myLocated = true;
    Lexer orig = getDelegate();
    myTokenType = orig.getTokenType();
    myTokenStart = orig.getTokenStart();
    myState = orig.getState();
    if (myTokenType == null) return;
    orig.advance();
    myTokenType = myMergeFunction.merge(myTokenType, orig);
  }
}
