/*
 * Sybase statement parser built on SqlParser. Statements, queries and data types go to generated
 * ASE parsing classes. The script level groups statements into GO-separated batch blocks. Several
 * overrides adjust shared behavior: statement-end recovery, the $action literal, function-name
 * parameter references and the extra XMLTEST, not-greater and not-less operators. A statement does
 * not need a trailing semicolon, because the separator is marked as parsed after each one.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.pratt.MutableMarker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.psi.impl.parser.SqlParser;
import com.intellij.sql.psi.impl.parser.SqlParserUtil;

import org.jetbrains.annotations.Nullable;

public class SybaseParser extends SqlParser {

  public SybaseParser() {
    super(SybaseDialect.INSTANCE);
  }


  @Override
  public boolean allowStringsAsIdentifiers() {
    return true;
  }

  @Override
  protected boolean allowNoopStringConcatenation(final boolean isFirst) {
    return false;
  }

  @Override
  protected IElementType consumeAllTokensUpToStatementEnd() {
    // Error recovery skips tokens until a semicolon, GO or END.
    return SqlParserUtil.consumeAllTokensUpTo(getContext(), new SqlTokenType[]{SQL_SEMICOLON, SybaseOptionalKeywords.ASE_GO, SQL_END});
  }

  @Override
  protected void parseScriptDefault() {
    // Each call parses statements up to GO, then consumes GO and an optional count such as "GO 5".
    // Only batches with at least one statement become ASE_BATCH_BLOCK, so a lone GO leaves no
    // empty block. The result is true while input remains.
    SqlGeneratedParserUtil.parseAsTree(
      getContext().getBuilder(),
      0,
      SQL_STATEMENT_BLOCK,
      false,
      new GeneratedParserUtilBase.Parser() {
        @Override
        public boolean parse(final PsiBuilder builder, final int level) {
          PsiBuilder.Marker m = builder.mark();
          boolean any = parseStatementBlockBody(true, SybaseOptionalKeywords.ASE_GO);
          boolean goParsed = consumeOptionalToken(SybaseOptionalKeywords.ASE_GO);
          if (goParsed) {
            // optional number after GO
            consumeOptionalToken(SqlTokens.SQL_INTEGER_TOKEN);
          }

          if (any) {
            m.done(AseElementTypes.ASE_BATCH_BLOCK);
          }
          else {
            m.drop();
          }
          return !builder.eof();
        }
      },
      GeneratedParserUtilBase.TRUE_CONDITION
    );
  }

  @Override
  public IElementType parseLiteralOther() {
    // Gives "$action" its own literal type, matching the string type that SybaseDialect assigns to
    // that name.
    if (GeneratedParserUtilBase.consumeTokenInner(getContext().getBuilder(), "$action", true)) {
      return SQL_SPECIAL_LITERAL;
    }

    return super.parseLiteralOther();
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    // The finally block runs even when the statement fails. Unless a semicolon follows, it marks
    // the separator as parsed, so the next statement can start without one.
    try {
      return AseGeneratedParser.statement(builder, level);
    }
    finally {
      if (!nextTokenIs(SQL_SEMICOLON)) {
        getContext().statementSeparatorParsed();
      }
    }
  }

  @Override
  public boolean parseQueryExpression(final PsiBuilder builder, final int level) {
    return AseDmlParsing.query_expression(builder, level);
  }

  @Override
  public boolean parseDataType(final PsiBuilder builder, final int level) {
    return AseDdlParsing.type_element(builder, level);
  }

  @Override
  protected void parseParameterReferenceInner(MutableMarker reference, IElementType type) {
    // Token text is read before parseIdentifier consumes it; if it is an exact key of the
    // supported-function map, the reference marker is rolled back.
    final String functionCall = getContext().getBuilder().getTokenText();

    parseIdentifier(false);

    if (getLanguage().getSupportedFunctions().containsKey(functionCall)) {
      reference.rollback();
    }
  }

  @Override
  public IElementType consumeLikeMatchOverlapsOperatorToken() {
    // XMLTEST is tried only when the base class finds no LIKE-style operator.
    IElementType op = super.consumeLikeMatchOverlapsOperatorToken();
    if (op == null && consumeOptionalToken(SybaseTokens.ASE_XMLTEST)) {
      return SybaseTokens.ASE_XMLTEST;
    }
    return op;
  }

  @Nullable
  @Override
  protected IElementType consumeComparisonOperatorToken() {
    IElementType op = super.consumeComparisonOperatorToken();
    if (op != null) return op;
    // Falls back to the not-greater and not-less operators, which the base comparison set lacks.
    return consumeOneOfTokens(true, new IElementType[]{SQL_OP_NOT_GT, SQL_OP_NOT_LT});
  }

  @Override
  protected boolean areTimeQualifiersSupported() {
    return false;
  }
}
