package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/** Stand-in for com.intellij.lexer.MergingLexerAdapter: runs of the same token type from a set become one token. */
public class MergingLexerAdapter extends MergingLexerAdapterBase {
  public MergingLexerAdapter(Lexer original, final TokenSet tokensToMerge) {
    super(original, new MergeFunction() {
      public IElementType merge(IElementType type, Lexer originalLexer) {
        if (!tokensToMerge.contains(type)) return type;
        while (originalLexer.getTokenType() == type) originalLexer.advance();
        return type;
      }
    });
  }
}
