package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.lang.BracePair: a left and a right brace token type; structural pairs delimit code blocks. */
public class BracePair {
  private final IElementType myLeftBrace;
  private final IElementType myRightBrace;
  private final boolean myStructural;

  public BracePair() {
    this(null, null, false);
  }

  public BracePair(IElementType leftBrace, IElementType rightBrace, boolean structural) {
    myLeftBrace = leftBrace;
    myRightBrace = rightBrace;
    myStructural = structural;
  }

  /** For callers whose token types are still untyped placeholders (must be IElementType or null). */
  public BracePair(Object leftBrace, Object rightBrace, boolean structural) {
    // The host's BracePair has no Object overload; an argument that is neither an IElementType nor
    // null fails this cast with ClassCastException.
    this((IElementType)leftBrace, (IElementType)rightBrace, structural);
  }

  public IElementType getLeftBraceType() {
    return myLeftBrace;
  }

  public IElementType getRightBraceType() {
    return myRightBrace;
  }

  public boolean isStructural() {
    return myStructural;
  }

}
