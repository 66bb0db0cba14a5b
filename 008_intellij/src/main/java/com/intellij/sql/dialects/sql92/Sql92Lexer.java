/*
 * Lexer for SQL-92: its static initializer registers the token and keyword classes with the
 * dialect once, when the class loads, and each instance wraps a new _Sql92Lexer.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._Sql92Lexer;

/**
 * SQL Lexer
 */
public class Sql92Lexer extends SqlLexer {
  static {
    initTokensAndFunctions(Sql92Tokens.class,
                    Sql92ReservedKeywords.class,
                    Sql92OptionalKeywords.class,
                    Sql92Dialect.INSTANCE);
  }
  
  public Sql92Lexer() {
    super(Sql92Tokens.class, new _Sql92Lexer());
  }
  
}
