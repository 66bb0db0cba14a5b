// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.dialects.oracle;

import com.intellij.lexer.Lexer;

/** Written from its callers in this project: only the members that they use. */
public class OracleLexer {
  public Object ORA_BEGIN;
  public Object ORA_DECLARE;
  public Object ORA_END;
  protected void lookAhead(Lexer p0) { }
}
