/*
 * Adapts the shared SqlParser to DB2 by sending statements, query expressions and data types to
 * DB2 parsing classes. Other overrides add DB2 forms before or after the base parsing, all working
 * on the builder from getContext().
 */
package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.oracle.OracleParser;
import com.intellij.sql.psi.impl.parser.SqlParser;

public class Db2Parser extends SqlParser {
  public Db2Parser() {
    super(Db2Dialect.INSTANCE);
    // Plus, minus, the concat operator and the CONCAT keyword share one BinaryOpParser, so the
    // word CONCAT is accepted wherever the concat operator is.
    registerOpParser(new BinaryOpParser(SQL_OP_PLUS, SQL_OP_MINUS, SQL_OP_CONCAT, Db2OptionalKeywords.DB2_CONCAT));
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int nesting) {
    return Db2GeneratedParser.statement(builder, nesting);
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder builder, int nesting) {
    return Db2DmlParsing.query_expression(builder, nesting);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int nesting) {
    return Db2DdlParsing.type_element(builder, nesting);
  }

  @Override
  protected boolean allowNoopStringConcatenation(boolean balancedContext) {
    return false;
  }

  @Override
  public IElementType parseLiteralOther() {
    // Special registers are tried first and reported as SQL_SPECIAL_LITERAL; the base literal
    // parsing runs only when that attempt fails.
    if (Db2OtherParsing.special_register(getContext().getBuilder(), 0))
      return SQL_SPECIAL_LITERAL;
    return super.parseLiteralOther();
  }

  @Override
  public boolean parseFunctionParametersAndParens(final String nameText,
                                                  final SqlFunctionDefinition functionDefinition,
                                                  final SqlLanguageDialect dialect, final boolean variable) {
    boolean result = super.parseFunctionParametersAndParens(nameText, functionDefinition, dialect, variable);
    // The analytic tail is parsed only after a successful base parse; on failure the method
    // returns false without trying the tail.
    if (!result) return false;

    OracleParser.parseAnalyticAggregateFunctionTail(getContext().getBuilder(), functionDefinition);

    return true;
  }

  @Override
  public boolean parseSpecialTopPriorityExpressions() {
    // Alternatives are tried in order and || stops at the first match, so the base expressions
    // take precedence over the sequence, cursor and row-change forms.
    return super.parseSpecialTopPriorityExpressions() ||
           Db2GeneratedParser.sequence_value_expression(getContext().getBuilder(), 1) ||
           Db2GeneratedParser.cursor_for_expression(getContext().getBuilder(), 1) ||
           Db2GeneratedParser.row_change_expression(getContext().getBuilder(), 1);
  }
}
