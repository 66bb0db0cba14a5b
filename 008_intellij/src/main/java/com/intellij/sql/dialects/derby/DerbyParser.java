/*
 * Derby parser built on the shared SqlParser with the Derby dialect. It routes statements, query
 * expressions and data types to the Derby grammar rules, and extends the shared handling of
 * expressions, literals and function calls.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.impl.parser.SqlParser;

public class DerbyParser extends SqlParser {
  public DerbyParser() {
    super(DerbyDialect.INSTANCE);
  }

  @Override
  public boolean allowStringsAsIdentifiers() {
    // Returning true lets string literals stand where identifiers are expected in Derby SQL.
    return true;
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    return DerbyGeneratedParser.statement(builder, level);
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder builder, int level) {
    return DerbyDmlParsing.query_expression(builder, level);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int level) {
    return DerbyDdlParsing.type_element(builder, level);
  }

  @Override
  public boolean parseSpecialTopPriorityExpressions() {
    // The shared top-priority expressions are tried first; the Derby sequence value expression is
    // tried only if they fail, starting at depth 1.
    return super.parseSpecialTopPriorityExpressions() || DerbyGeneratedParser.sequence_value_expression(getContext().getBuilder(), 1);
  }

  @Override
  public IElementType parseLiteralOther() {
    // Derby's special literals are checked before the shared literal parsing. A match is reported
    // as SQL_SPECIAL_LITERAL.
    if (DerbyGeneratedParser.special_literals(getContext().getBuilder(), 0)) return SQL_SPECIAL_LITERAL;
    return super.parseLiteralOther();
  }

  @Override
  public boolean parseFunctionParametersAndParens(String functionName,
                                                  SqlFunctionDefinition functionDefinition,
                                                  SqlLanguageDialect dialect,
                                                  boolean firstAmbiguous) {
    if (super.parseFunctionParametersAndParens(functionName, functionDefinition, dialect, firstAmbiguous)) {
      // After the parameters parse, functions whose definition marks the "analytic" attribute as
      // "true" may be followed by an analytic clause. The clause's result is ignored, so the
      // method returns true either way, and a null definition skips it.
      if (functionDefinition != null && "true".equals(functionDefinition.getDialectAttribute("analytic"))) {
        DerbyGeneratedParser.analytic_clause(getContext().getBuilder(), 0);
      }
      return true;
    }
    return false;
  }
}
