package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.lang.LighterASTNode: a node as the builder records it (a done marker). */
public interface LighterASTNode {
  IElementType getTokenType();

  int getStartOffset();

  int getEndOffset();
}
