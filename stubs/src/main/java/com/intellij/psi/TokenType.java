package com.intellij.psi;

import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.psi.TokenType: the host's own token and node types. */
public interface TokenType {
  /**
   * Null language here, where IntelliJ's types use Language.ANY.
   */
  IElementType WHITE_SPACE = new IElementType("WHITE_SPACE", null);
  IElementType BAD_CHARACTER = new IElementType("BAD_CHARACTER", null);
  IElementType NEW_LINE_INDENT = new IElementType("NEW_LINE_INDENT", null);
  IElementType ERROR_ELEMENT = new IElementType("ERROR_ELEMENT", null);
  IElementType DUMMY_HOLDER = new IElementType("DUMMY_HOLDER", null);
}
