/*
 * Parses MySQL by changing SqlParser's dialect switches and sending statements, queries, data
 * types and expressions to the generated MySQL parsing classes. The DELIMITER command, @@session
 * and @@global variables, {ts|d|t '...'} literals and MATCH ... AGAINST calls are handled here,
 * reading the tokens MysqlLexer emits.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.pratt.MutableMarker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.impl.parser.SqlParser;
import com.intellij.sql.psi.impl.parser.SqlParserUtil;

public class MysqlParser extends SqlParser {
  public MysqlParser() {
    super(MysqlDialect.INSTANCE);
  }

  @Override
  public boolean allowStringsAsIdentifiers() {
    return true;
  }

  @Override
  protected boolean allowIntervalLiteral() {
    return false;
  }

  @Override
  protected boolean allowEmptyParenExpression() {
    return true;
  }

  @Override
  protected boolean allowNoopStringConcatenation(boolean firstIteration) {
    // && binds first: after the first operand, a delimited identifier may follow as an implicit
    // concatenation; otherwise the base rule decides.
    return !firstIteration && nextTokenIs(SQL_IDENT_DELIMITED) || super.allowNoopStringConcatenation(firstIteration);
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int statementGroupingCount) {
    // After DELIMITER a statement-closing token is expected. A BAD_CHARACTER, which the lexer
    // emits when no whitespace follows, is consumed before the error. Either way the command
    // counts as a statement separator.
    if (nextTokenIs(MysqlTokens.MYSQL_DELIMITER)) {
      consumeToken(MysqlTokens.MYSQL_DELIMITER);
      if (consumeOneOfTokens(true, getStatementClosingTokens()) == null) {
        consumeOptionalToken(BAD_CHARACTER);
        builder.error("delimiter expected");
      }
      getContext().statementSeparatorParsed();
      return true;
    }
    return MysqlGeneratedParser.statement(builder, statementGroupingCount);
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder builder, int statementGroupingCount) {
    return MysqlDmlParsing.query_expression(builder, statementGroupingCount);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int statementGroupingCount) {
    return MysqlDdlParsing.type_element(builder, statementGroupingCount);
  }

  @Override
  public boolean parseValueExpressionInner(boolean omitExpectedError, boolean allowBoolean) {
    // Parses at priority 1; the error is added only when the caller does not omit it.
    boolean result = MysqlExpressionParsing.value_expression(getContext().getBuilder(), 1);
    if (!result && !omitExpectedError) {
      getContext().getBuilder().error("<expression> expected");
    }

    return result;
  }

  @Override
  public boolean parseReferenceExpressionOrVariable(SqlReferenceElementType refType) {
    if (refType == SQL_VARIABLE_REFERENCE) {
      return parseParameterOrVariableReference(false).isCommitted();
    }
    else {
      return parseReferenceExpressionInner(true, true, refType).isCommitted();
    }
  }

  @Override
  public boolean parseLValueExpression() {
    if (isVariableReference()) {
      return parseParameterOrVariableReference(false).isCommitted();
    }

    return super.parseLValueExpression();
  }

  @Override
  public void parseParameterReferenceInner(final MutableMarker m, IElementType tokenType) {
    // For @@session.name or @@global.name the scope and period are consumed before the name. When
    // the period is missing, no name is parsed.
    if (tokenType == SQL_IDENT && (nextTokenTextIs("@@session") || nextTokenTextIs("@@global"))) {
      if (consumeToken(SQL_IDENT) && consumeToken(SQL_PERIOD)) {
        parseIdentifier(false);
      }
    }
    else {
      parseIdentifier(false);
    }
  }

  @Override
  public IElementType parseLiteralOther() {
    // ODBC escapes {ts '...'}, {d '...'} and {t '...'} give timestamp, date and time literals. For
    // any other word the brace stays consumed and the base method continues.
    if (consumeOptionalToken(SQL_LEFT_BRACE)) {
      IElementType result = null;
      String s = getContext().getBuilder().getTokenText();
      if ("ts".equals(s)) {
        result = SQL_TIMESTAMP_LITERAL;
      }
      else if ("d".equals(s)) {
        result = SQL_DATE_LITERAL;
      }
      else if ("t".equals(s)) {
        result = SQL_TIME_LITERAL;
      }

      if (result != null) {
        getContext().getBuilder().advanceLexer();
        consumeStringToken(false);
        consumeToken(SQL_RIGHT_BRACE);
        return result;
      }
    }

    return super.parseLiteralOther();
  }

  @Override
  protected boolean isOperatorDoubleBarConcat() {
    return false;
  }

  @Override
  protected boolean areTimeQualifiersSupported() {
    return false;
  }

  @Override
  public boolean parseFunctionParametersAndParens(String functionName, SqlFunctionDefinition function, SqlLanguageDialect dialect,
                                                  boolean unit) {
    // MATCH(...) must be followed by AGAINST(...), parsed as a callable reference with AGAINST's
    // own function definition. Any other token is marked unexpected and skipped. MATCH is compared
    // case-sensitively, AGAINST case-insensitively.
    if (!super.parseFunctionParametersAndParens(functionName, function, dialect, unit)) {
      return false;
    }

    String against = "AGAINST";
    String match = "MATCH";
    if (match.equals(functionName)) {
      SqlFunctionDefinition functionDefinition = dialect.getSupportedFunctions().get(against);
      String tokenText = getContext().getBuilder().getTokenText();
      if (!against.equalsIgnoreCase(tokenText)) {
        SqlParserUtil.markTokenAsUnexpectedAndAdvance(getContext(), against);
      }
      else {
        parseReferenceExpression(false, SQL_ANY_CALLABLE_REFERENCE);
        super.parseFunctionParametersAndParens(functionName, functionDefinition, dialect, unit);
      }
    }

    // True once the base call parsed the parameters, whether or not AGAINST was found.
    return true;
  }

  @Override
  public boolean parseSpecialTopPriorityExpressions() {
    return false;
  }
}
