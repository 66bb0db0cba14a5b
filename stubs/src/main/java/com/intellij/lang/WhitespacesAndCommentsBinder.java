// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;
import java.util.List;

/** Stand-in for com.intellij.lang.WhitespacesAndCommentsBinder: only what this project calls, see stubs/README.md. */
public class WhitespacesAndCommentsBinder {
  public int getEdgePosition(List<IElementType> p0, boolean p1, WhitespacesAndCommentsBinder.TokenTextGetter p2) { return 0; }
  public static class TokenTextGetter {
  }
}
