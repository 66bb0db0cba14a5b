/*
 * Parses T-SQL on top of the generic SqlParser. It splits a script into GO-separated batches and
 * hands statements, query expressions and data types to TsqlGeneratedParser, TsqlDmlParsing and
 * TsqlDdlParsing. It widens the shared grammar: strings may act as identifiers, $action is a
 * literal, !> and !< compare, OPENXML may take WITH and a string, and analytic functions may take
 * OVER. Statement recovery stops at a semicolon, GO or END.
 */
package com.intellij.sql.dialects.tsql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.pratt.MutableMarker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.sqlserver.TsqlDdlParsing;
import com.intellij.sql.dialects.sqlserver.TsqlDmlParsing;
import com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.psi.impl.parser.SqlParser;
import com.intellij.sql.psi.impl.parser.SqlParserUtil;

import org.jetbrains.annotations.Nullable;

public class TsqlParser extends SqlParser {
  public TsqlParser() {
    super(TsqlDialect.INSTANCE);
  }

  @Override
  public boolean allowStringsAsIdentifiers() {
    return true;
  }

  @Override
  protected boolean allowNoopStringConcatenation(boolean allowNoop) {
    return false;
  }

  @Override
  protected IElementType consumeAllTokensUpToStatementEnd() {
    return SqlParserUtil.consumeAllTokensUpTo(getContext(), new SqlTokenType[]{SQL_SEMICOLON, TsqlOptionalKeywords.TSQL_GO, SQL_END});
  }

  @Override
  protected void parseScriptDefault() {
    // Each batch ends with GO, optionally followed by a repeat count
    SqlGeneratedParserUtil.parseAsTree(getContext().getBuilder(), 0, SQL_STATEMENT_BLOCK, false, new GeneratedParserUtilBase.Parser() {
      @Override
      public boolean parse(PsiBuilder builder, int level) {
        // The marker is set before the body and closed after GO and its count, so the batch node
        // spans both. For example, "SELECT 1 GO 3 SELECT 2" gives two batch nodes, the first
        // ending after 3.
        PsiBuilder.Marker mark = builder.mark();
        boolean blockParsed = parseStatementBlockBody(true, TsqlOptionalKeywords.TSQL_GO);
        boolean goParsed = consumeOptionalToken(TsqlOptionalKeywords.TSQL_GO);
        // The integer is tried only after a GO, so a bare number elsewhere is not taken as a
        // count.
        if (goParsed) consumeOptionalToken(SqlTokens.SQL_INTEGER_TOKEN);
        if (blockParsed) mark.done(TsqlElementTypes.TSQL_BATCH_BLOCK);
        else mark.drop();
        // Returning true until end of input keeps parseAsTree calling this parser for the next
        // batch.
        return !builder.eof();
      }
    }, GeneratedParserUtilBase.TRUE_CONDITION);
  }

  @Override
  public IElementType parseLiteralOther() {
    // $action is matched before the generic literal rules and yields SQL_SPECIAL_LITERAL.
    if (GeneratedParserUtilBase.consumeTokenInner(getContext().getBuilder(), "$action", true)) return SQL_SPECIAL_LITERAL;
    return super.parseLiteralOther();
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    try {
      return TsqlGeneratedParser.statement(builder, level);
    }
    finally {
      // This runs in finally, even when the generated rule fails or throws. Unless a semicolon
      // follows, the context records a separator as parsed, so the next statement needs no
      // semicolon.
      if (!nextTokenIs(SQL_SEMICOLON)) {
        getContext().statementSeparatorParsed();
      }
    }
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder builder, int level) {
    return TsqlDmlParsing.query_expression(builder, level);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int level) {
    return TsqlDdlParsing.type_element(builder, level);
  }

  @Override
  protected void parseParameterReferenceInner(MutableMarker marker, IElementType paramToken) {
    // The text is read before parseIdentifier advances the builder. If it is a key of the
    // supported functions, the rollback discards the parameter reference parse.
    String tokenText = getContext().getBuilder().getTokenText();
    parseIdentifier(false);

    if (getLanguage().getSupportedFunctions().containsKey(tokenText)) {
      marker.rollback();
    }
  }

  @Override
  @Nullable
  protected IElementType consumeComparisonOperatorToken() {
    IElementType op = super.consumeComparisonOperatorToken();
    if (op != null) return op;
    // The !> and !< operators are tried only when no base operator matched; null means neither
    // did.
    return consumeOneOfTokens(true, new IElementType[]{SQL_OP_NOT_GT, SQL_OP_NOT_LT});
  }

  @Override
  public boolean parseFunctionParametersAndParens(String functionName,
                                                  SqlFunctionDefinition f,
                                                  SqlLanguageDialect dialect,
                                                  boolean allowNoParams) {
    // If the base parse fails, it returns false at once, with no OPENXML or OVER handling.
    if (!super.parseFunctionParametersAndParens(functionName, f, dialect, allowNoParams)) {
      return false;
    }

    if ("OPENXML".equalsIgnoreCase(functionName) && consumeOptionalToken(SQL_WITH)) {
      parseStringLiteral();
    }

    // The result of over_clause is ignored, so the OVER clause is optional for analytic functions.
    if (f != null && "true".equals(f.getDialectAttribute("analytic"))) {
      TsqlDmlParsing.over_clause(getContext().getBuilder(), 1);
    }

    return true;
  }
}
