package com.intellij.codeInsight.editorActions;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/** Stand-in for com.intellij.codeInsight.editorActions.SimpleTokenSetQuoteHandler: quotes are typed in pairs inside literals of the given token types. */
public class SimpleTokenSetQuoteHandler {
  /**
   * None of IntelliJ's quote-handling methods exist here.
   */
  protected final TokenSet myLiteralTokenSet;

  public SimpleTokenSetQuoteHandler(IElementType... literalTokens) {
    this(TokenSet.create(literalTokens));
  }

  public SimpleTokenSetQuoteHandler(TokenSet tokenSet) {
    myLiteralTokenSet = tokenSet;
  }

}
