package com.intellij.lang;

import com.intellij.psi.tree.IElementType;
import java.util.List;

/**
 * Stand-in for com.intellij.lang.WhitespacesAndCommentsBinder: decides where a node's edge falls among the
 * whitespace and comment tokens next to it: returns an index into {@code tokens} (0 = before all of them).
 */
public interface WhitespacesAndCommentsBinder {
  interface TokenTextGetter {
    CharSequence get(int i);
  }

  int getEdgePosition(List<IElementType> tokens, boolean atStreamEdge, TokenTextGetter getter);
}
