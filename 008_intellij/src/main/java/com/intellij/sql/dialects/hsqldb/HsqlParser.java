/*
 * Plugs HSQLDB rules into the shared SQL parser. The base class drives parsing and calls back here
 * for a whole statement, a query expression and a data type, each handed to a dialect rule with
 * the current nesting level.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.impl.parser.SqlParser;

/**
 * Runs the HSQLDB grammar: statements, queries and data types come from the generated rules.
 */
public class HsqlParser extends SqlParser {
  public HsqlParser() {
    super(HsqldbDialect.INSTANCE);
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    return HsqlGeneratedParser.statement(builder, level);
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder builder, int level) {
    return HsqlDmlParsing.query_expression(builder, level);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int level) {
    return HsqlDdlParsing.type_element(builder, level);
  }
}
