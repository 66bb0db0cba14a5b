/*
 * Switches line comments for MySQL files to the "# " prefix and matches them by their
 * MySQL-specific token type.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.support.SqlCommenter;

public class MysqlCommenter extends SqlCommenter {
  @Override
  public String getLineCommentPrefix() {
    return "# ";
  }

  @Override
  public IElementType getLineCommentTokenType() {
    return MysqlTokens.MYSQL_LINE_COMMENT;
  }
}
