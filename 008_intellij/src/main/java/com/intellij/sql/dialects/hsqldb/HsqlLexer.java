/*
 * Sets up the HSQLDB keyword and function tables once, when the class loads. Each new lexer then
 * wraps a fresh generic scanner with those token classes.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._SqlLexer;

/**
 * HSQLDB writes its tokens as standard SQL does, so the generic SQL scanner splits the text; the
 * dialect's keywords are recognised through its token classes (the words of HsqlTypes that are
 * not reserved are its optional keywords).
 */
public class HsqlLexer extends SqlLexer {
  static {
    initTokensAndFunctions(HsqlTokens.class, HsqlReservedKeywords.class, HsqlTypes.class, HsqldbDialect.INSTANCE);
  }

  public HsqlLexer() {
    super(HsqlTokens.class, new _SqlLexer());
  }
}
