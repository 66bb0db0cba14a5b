/*
 * Connects the SQL-92 dialect to the shared SqlParser: statements go to the generated statement
 * rule, query expressions to the DML rules, and data types to the DDL type rule.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.impl.parser.SqlParser;

/**
 * SQL Parser
 */
public class Sql92Parser extends SqlParser {
  public Sql92Parser() {
    super(Sql92Dialect.INSTANCE);
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    // Passes depth 0 rather than level, so recursion-guard counting restarts at the statement
    // rule.
    return Sql92GeneratedParser.statement(builder, 0);
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder builder, int level) {
    return Sql92DmlParsing.query_expression(builder, level);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int level) {
    return Sql92DdlParsing.type_element(builder, level);
  }

  @Override
  protected boolean allowNoopStringConcatenation(boolean first) {
    // Allowed only when the next token is a string token; the first argument is not consulted.
    return nextTokenIs(SQL_STRING_TOKEN);
  }
}
