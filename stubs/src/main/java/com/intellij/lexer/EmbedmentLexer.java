package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.lexer.EmbedmentLexer: a lexer that says which state to start an embedded text in. */
public interface EmbedmentLexer {
  int getEmbeddedInitialState(IElementType tokenType);
}
