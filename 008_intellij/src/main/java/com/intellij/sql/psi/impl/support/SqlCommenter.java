// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi.impl.support;

import com.intellij.psi.tree.IElementType;

/** Written from its callers in this project: only the members that they use. */
public class SqlCommenter {
  public String getLineCommentPrefix() { return null; }
  public IElementType getLineCommentTokenType() { return null; }
}
