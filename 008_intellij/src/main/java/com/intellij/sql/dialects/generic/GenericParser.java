/*
 * Parses SQL against the shared keyword-only generic dialect.
 */
package com.intellij.sql.dialects.generic;

import com.intellij.sql.psi.impl.parser.SqlParser;

public class GenericParser extends SqlParser {
  public GenericParser() {
    super(GenericDialect.INSTANCE);
  }
}
