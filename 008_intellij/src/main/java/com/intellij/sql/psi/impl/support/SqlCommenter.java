/*
 * Gives the line comment prefix, with a space after the two dashes, and the token type
 * SQL_LINE_COMMENT that marks such a comment in the token stream.
 */
package com.intellij.sql.psi.impl.support;

import com.intellij.lang.Commenter;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;

/** Comments out SQL lines: a line comment starts with "--"; dialects with another marker override both members. */
public class SqlCommenter implements Commenter {
  public String getLineCommentPrefix() {
    return "-- ";
  }

  public IElementType getLineCommentTokenType() {
    return SqlTokens.SQL_LINE_COMMENT;
  }
}
