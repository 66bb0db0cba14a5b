/*
 * Adapts the shared SQL parser to PostgreSQL. It routes statements, query expressions, data types
 * and value expressions to the Pg* grammar routines. It also adds dialect syntax: ARRAY literals,
 * an optional WITH TIME ZONE before timestamp literals, signed interval strings, dollar-quoted and
 * $-prefixed parameters, analytic clauses after flagged functions, and string-named references
 * followed by :: casts. myPlSql is fixed by the constructor and selects both the dialect and the
 * statement grammar. Most overrides take the PsiBuilder from getContext(), so they act at the
 * current parse position.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.pratt.MutableMarker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.impl.parser.SqlParser;

import org.jetbrains.annotations.Nullable;

public class PostgresqlParser extends SqlParser {
  /**
   * Besides choosing the grammar, this also enables $-prefixed identifiers as variable references
   * in parseCustomParameterReference.
   */
  private final boolean myPlSql;

  public PostgresqlParser(boolean pl) {
    super(pl ? PostgresqlDialect.PlDialect.INSTANCE : PostgresqlDialect.INSTANCE);
    myPlSql = pl;
  }
  
  @Override
  public IElementType parseLiteralOther() {
    // If ARRAY is consumed but array_literal fails, the parent method runs with ARRAY already
    // consumed.
    if (consumeOptionalToken(PgTypes.PG_ARRAY) && PgGeneratedParser.array_literal(getContext().getBuilder(), 0)) {
      return SQL_ARRAY_LITERAL;
    }
    return super.parseLiteralOther();
  }

  @Override
  public boolean parseValueExpressionInner(boolean optional, boolean allowBoolean) {
    boolean result = PgExpressionParsing.value_expression(getContext().getBuilder(), 1);
    // The error is reported only when optional is false; an optional miss returns false silently.
    if (!result && !optional) getContext().getBuilder().error("<expression> expected");
    return result;
  }

  @Override
  protected boolean allowNoopStringConcatenation(boolean allow) {
    return false;
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    return myPlSql ? PgPlParsing.pl_statement(builder, level) : PgGeneratedParser.statement(builder, level);
  }

  @Override
  @Nullable
  protected IElementType parseTimestampLiteral() {
    // The result is ignored, so WITH TIME ZONE is optional ahead of the parent's timestamp
    // parsing.
    GeneratedParserUtilBase.consumeTokens(getContext().getBuilder(), 0, PgTypes.PG_WITH, PgTypes.PG_TIME, PgTypes.PG_ZONE);
    return super.parseTimestampLiteral();
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder builder, int level) {
    return PgDmlParsing.query_expression(builder, level);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int level) {
    return PgDdlParsing.type_element(builder, level);
  }

  @Override
  protected boolean consumeUnderscoreAndCharSpec() {
    return false;
  }

  @Override
  public boolean parseCustomParameterReference(MutableMarker marker) {
    if (nextTokenIs(SQL_CUSTOM_LQUOTE)) {
      // A dollar-quote opening is parsed as a string literal. The marker takes whatever type
      // parseStringLiteralInner returns, and a null type means failure.
      marker.setResultType(parseStringLiteralInner());
      return marker.getResultType() != null;
    }
    if (myPlSql && nextTokenIs(SQL_IDENT) && getContext().getBuilder().getTokenText().startsWith("$")) { // positional parameter detected by its text
      consumeIdentifier();
      marker.setResultType(SQL_VARIABLE_REFERENCE);
      return true;
    }
    return super.parseCustomParameterReference(marker);
  }

  @Override
  public SqlCompositeElementType parseIntervalLiteral() {
    // Accepts at most one sign, trying plus before minus, then a string followed by an interval
    // qualifier. Without a string it returns null even if a sign was consumed.
    if (!consumeOptionalToken(SQL_OP_PLUS)) consumeOptionalToken(SQL_OP_MINUS);
    if (consumeStringToken(false)) {
      parseIntervalQualifier(true);
      return SQL_INTERVAL_LITERAL;
    }
    return null;
  }

  @Override
  public boolean parseFunctionParametersAndParens(String functionName,
                                                  SqlFunctionDefinition definition,
                                                  SqlLanguageDialect dialect,
                                                  boolean allowNoParens) {
    if (super.parseFunctionParametersAndParens(functionName, definition, dialect, allowNoParens)) {
      // The analytic clause is tried only when the definition's "analytic" attribute equals
      // "true". Its result is ignored, so the clause stays optional.
      if (definition != null && "true".equals(definition.getDialectAttribute("analytic"))) PgGeneratedParser.analytic_clause(getContext().getBuilder(), 0);
      return true;
    }
    return false;
  }

  @Override
  protected boolean parseTypedReference(SqlReferenceElementType refType) {
    PsiBuilder builder = getContext().getBuilder();
    boolean result;
    if (!(result = super.parseTypedReference(refType))) { // a string literal is accepted as the reference name
      if (nextTokenIs(SQL_STRING_TOKEN)) {
        // Builds refType(SQL_IDENTIFIER(string)) by closing the identifier first and then wrapping
        // it with precede().
        PsiBuilder.Marker mark = builder.mark();
        builder.advanceLexer();
        mark.done(SQL_IDENTIFIER);
        mark.precede().done(refType);
        result = true;
      }
    }
    // After any reference, such as 'x'::regclass, the last completed marker (the reference) is
    // wrapped together with the cast type into SQL_BINARY_EXPRESSION.
    if (result && consumeOptionalToken(PG_OP_TYPE_CAST)) {
      PsiBuilder.Marker marker = (PsiBuilder.Marker)builder.getLatestDoneMarker();
      PgPlParsing.type_element_ext_inner(builder, 0);
      marker.precede().done(SQL_BINARY_EXPRESSION);
    }
    return result;
  }
}
