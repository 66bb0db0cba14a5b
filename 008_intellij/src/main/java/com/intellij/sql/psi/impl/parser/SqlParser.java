// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi.impl.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.pratt.MutableMarker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlReferenceElementType;

/** Written from its callers in this project: only the members that they use. */
public class SqlParser {
  public Object SQL_OP_PLUS;
  public Object SQL_OP_MINUS;
  public Object SQL_OP_CONCAT;
  public Object SQL_SPECIAL_LITERAL;
  public Object SQL_IDENT_DELIMITED;
  public Object BAD_CHARACTER;
  public Object SQL_VARIABLE_REFERENCE;
  public Object SQL_IDENT;
  public Object SQL_PERIOD;
  public Object SQL_LEFT_BRACE;
  public Object SQL_TIMESTAMP_LITERAL;
  public Object SQL_DATE_LITERAL;
  public Object SQL_TIME_LITERAL;
  public Object SQL_RIGHT_BRACE;
  public Object SQL_ANY_CALLABLE_REFERENCE;
  public Object SQL_ARRAY_LITERAL;
  public Object SQL_CUSTOM_LQUOTE;
  public Object SQL_INTERVAL_LITERAL;
  public Object SQL_STRING_TOKEN;
  public Object SQL_IDENTIFIER;
  public Object PG_OP_TYPE_CAST;
  public Object SQL_BINARY_EXPRESSION;
  public Object SQL_OP_INVERT;
  public Object SQL_NOT;
  public Object SQL_PARAMETER_REFERENCE;
  public Object SQL_COLON;
  public Object SQL_LEFT_PAREN;
  public Object SQL_RIGHT_PAREN;
  public Object SQL_SEMICOLON;
  public boolean SQL_NULL;
  public Object SQL_LIKE;
  public Object SQL_IN;
  public Object SQL_TABLE_REFERENCE;
  public Object SQL_END;
  public Object SQL_STATEMENT_BLOCK;
  public Object SQL_OP_NOT_GT;
  public Object SQL_OP_NOT_LT;
  public Object SQL_WITH;
  public boolean parseSqlStatementInner(PsiBuilder p0, int p1) { return false; }
  public boolean parseQueryExpression(PsiBuilder p0, int p1) { return false; }
  public boolean parseDataType(PsiBuilder p0, int p1) { return false; }
  protected boolean allowNoopStringConcatenation(boolean p0) { return false; }
  public IElementType parseLiteralOther() { return null; }
  public <R> R getContext() { return null; }
  public boolean parseFunctionParametersAndParens(String p0, SqlFunctionDefinition p1, SqlLanguageDialect p2, boolean p3) { return false; }
  public boolean parseSpecialTopPriorityExpressions() { return false; }
  public boolean allowStringsAsIdentifiers() { return false; }
  public IElementType consumeLikeMatchOverlapsOperatorToken() { return null; }
  public boolean consumeOptionalToken(IElementType p0) { return false; }
  protected boolean allowEmptyParenExpression() { return false; }
  protected boolean allowIntervalLiteral() { return false; }
  public boolean nextTokenIs(IElementType p0) { return false; }
  public void consumeToken(IElementType p0) { }
  public <R> R getStatementClosingTokens() { return null; }
  public boolean parseValueExpressionInner(boolean p0, boolean p1) { return false; }
  public boolean parseReferenceExpressionOrVariable(SqlReferenceElementType p0) { return false; }
  public <R> R parseParameterOrVariableReference(boolean p0) { return null; }
  public boolean parseLValueExpression() { return false; }
  public boolean isVariableReference() { return false; }
  protected void parseParameterReferenceInner(MutableMarker p0, IElementType p1) { }
  public boolean nextTokenTextIs(String p0) { return false; }
  public void parseIdentifier(boolean p0) { }
  public void consumeStringToken(boolean p0) { }
  protected boolean isOperatorDoubleBarConcat() { return false; }
  protected boolean areTimeQualifiersSupported() { return false; }
  protected IElementType parseTimestampLiteral() { return null; }
  protected boolean consumeUnderscoreAndCharSpec() { return false; }
  public boolean parseCustomParameterReference(MutableMarker p0) { return false; }
  public <R> R parseStringLiteralInner() { return null; }
  public void consumeIdentifier() { }
  public SqlCompositeElementType parseIntervalLiteral() { return null; }
  public void parseIntervalQualifier(boolean p0) { }
  protected boolean parseTypedReference(SqlReferenceElementType p0) { return false; }
  protected IElementType consumePostfixUnaryComparisonOperatorToken(boolean p0) { return null; }
  protected void columnReferenceParsed() { }
  protected IElementType consumeAllTokensUpToStatementEnd() { return null; }
  protected void parseScriptDefault() { }
  public <R> R getLanguage() { return null; }
  protected IElementType consumeComparisonOperatorToken() { return null; }
  public void parseStringLiteral() { }
  public static class BinaryOpParser {
  }
  public static class UnaryOpParser {
  }
}
