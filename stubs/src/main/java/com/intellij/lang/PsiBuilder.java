package com.intellij.lang;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.diff.FlyweightCapableTreeStructure;

/**
 * Stand-in for com.intellij.lang.PsiBuilder: gives a parser the tokens of a text (whitespace and comments skipped)
 * and records the markers the parser sets, from which it builds the tree.
 */
public interface PsiBuilder {
  Project getProject();

  CharSequence getOriginalText();

  void advanceLexer();

  IElementType getTokenType();

  String getTokenText();

  int getCurrentOffset();

  boolean eof();

  /** The type of the token {@code steps} non-whitespace tokens ahead of the current one. */
  IElementType lookAhead(int steps);

  /** The type of the raw token (whitespace and comments counted) {@code steps} away from the current one. */
  IElementType rawLookup(int steps);

  int rawTokenTypeStart(int steps);

  int rawTokenIndex();

  void remapCurrentToken(IElementType type);

  /** Makes these token types comments too: the parser is not shown them, the tree keeps them. */
  void enforceCommentTokens(com.intellij.psi.tree.TokenSet tokens);

  Marker mark();

  void error(String messageText);

  ASTNode getTreeBuilt();

  FlyweightCapableTreeStructure<LighterASTNode> getLightTree();

  LighterASTNode getLatestDoneMarker();

  void setDebugMode(boolean dbgMode);

  <T> T getUserData(Key<T> key);

  <T> void putUserData(Key<T> key, T value);

  /** A start position in the token stream; it becomes a tree node when done. */
  interface Marker {
    Marker precede();

    void drop();

    void rollbackTo();

    void done(IElementType type);

    void collapse(IElementType type);

    void error(String message);

    void setCustomEdgeTokenBinders(WhitespacesAndCommentsBinder left, WhitespacesAndCommentsBinder right);
  }
}
