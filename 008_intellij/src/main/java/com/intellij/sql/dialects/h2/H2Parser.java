/*
 * Parses H2 SQL on top of SqlParser. Statements, query expressions and data types go to
 * H2GeneratedParser, H2DmlParsing and H2DdlParsing. It accepts strings as identifiers and empty
 * parenthesized expressions, and turns off no-op string concatenation. It also extends expression
 * parsing with sequence value expressions and REGEXP, and parses an analytic clause after
 * functions marked analytic.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.mysql.MysqlReservedKeywords;
import com.intellij.sql.psi.impl.parser.SqlParser;

public class H2Parser extends SqlParser {
  public H2Parser() {
    super(H2Dialect.INSTANCE);
  }

  @Override
  public boolean allowStringsAsIdentifiers() {
    return true;
  }

  @Override
  protected boolean allowNoopStringConcatenation(boolean quoted) {
    return false;
  }

  @Override
  public boolean parseSqlStatementInner(final PsiBuilder builder, final int level) {
    return H2GeneratedParser.statement(builder, level);
  }

  @Override
  public boolean parseQueryExpression(final PsiBuilder builder, final int level) {
    return H2DmlParsing.query_expression(builder, level);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int level) {
    return H2DdlParsing.type_element(builder, level);
  }

  @Override
  public IElementType consumeLikeMatchOverlapsOperatorToken() {
    // If a MYSQL_REGEXP token comes next, it is consumed and reported as H2_REGEXP, which
    // H2Dialect's operator set contains. Otherwise the base method handles LIKE and the related
    // operators.
    return consumeOptionalToken(MysqlReservedKeywords.MYSQL_REGEXP) ? H2OptionalKeywords.H2_REGEXP : super.consumeLikeMatchOverlapsOperatorToken();
  }

  @Override
  public boolean parseSpecialTopPriorityExpressions() {
    // The sequence value rule is tried only when none of the base special expressions match, and
    // it starts at nesting level 1.
    return super.parseSpecialTopPriorityExpressions() || H2GeneratedParser.sequence_value_expression(getContext().getBuilder(), 1);
  }

  @Override
  protected boolean allowEmptyParenExpression() { return true; }

  @Override
  public boolean parseFunctionParametersAndParens(String functionName,
                                                  final SqlFunctionDefinition definition,
                                                  final SqlLanguageDialect dialect, final boolean hasOdbcEscape) {
    // An analytic clause is considered only after the parameters and parentheses have parsed
    // successfully.
    if (super.parseFunctionParametersAndParens(functionName, definition, dialect, hasOdbcEscape)) {
      // The attribute must equal the string "true". An unknown function (null definition) or a
      // missing attribute skips the clause. The clause rule's result is ignored, so the method
      // returns true whether or not a clause follows.
      if (definition != null && "true".equals(definition.getDialectAttribute("analytic"))) {
        H2GeneratedParser.analytic_clause(getContext().getBuilder(), 0);
      }

      return true;
    }

    return false;
  }
}
