/*
 * Lexer for Derby SQL, built on the shared SqlLexer with the Derby token class and scanner.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._DerbyLexer;

public class DerbyLexer extends SqlLexer {

  public DerbyLexer() {
    super(DerbyTokens.class, new _DerbyLexer());
  }

  static {
    // Runs once when the class loads. It registers the tokens, the reserved and optional keywords,
    // and the functions for the dialect.
    initTokensAndFunctions(DerbyTokens.class, DerbyReservedKeywords.class, DerbyOptionalKeywords.class, DerbyDialect.INSTANCE);
  }
}
