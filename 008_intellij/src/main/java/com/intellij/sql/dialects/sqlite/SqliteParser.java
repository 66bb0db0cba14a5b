/*
 * Adapts the generic SQL parser to SQLite. Statements, query expressions and data types go to the
 * SQLite grammar classes, and the overrides here cover what the generic rules lack: $-prefixed
 * parameters, postfix ISNULL and NOTNULL, GLOB, REGEXP and MATCH treated as LIKE, and retyping a
 * column reference that follows IN as a table reference. The constructor adds SQLite's set of
 * prefix operators.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lang.pratt.MutableMarker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.parser.SqlParser;
import com.intellij.sql.psi.impl.parser.SqlParserUtil;

import java.util.LinkedList;

public class SqliteParser extends SqlParser {
  public SqliteParser() {
    super(SqliteDialect.INSTANCE);
    registerOpParser(new UnaryOpParser(SQL_OP_MINUS, SQL_OP_PLUS, SQL_OP_INVERT, SQL_NOT));
  }


  @Override
  public boolean allowStringsAsIdentifiers() {
    // Lets a quoted string stand where an identifier is expected.
    return true;
  }

  @Override
  protected boolean allowNoopStringConcatenation(boolean forInjection) {
    // No form of adjacent-string concatenation is accepted, whatever the value of forInjection.
    return false;
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    return SqliteGeneratedParser.statement(builder, level);
  }

  @Override
  public boolean parseQueryExpression(PsiBuilder b, int l) {
    return SqliteDmlParsing.query_expression(b, l);
  }

  @Override
  public boolean parseDataType(PsiBuilder builder, int level) {
    return SqliteDdlParsing.type_element(builder, level);
  }

  @Override
  protected void parseParameterReferenceInner(MutableMarker pr, IElementType tokenType) {
    // Sets the result type before the superclass consumes the reference, so the marker finishes as
    // a parameter reference.
    pr.setResultType(SQL_PARAMETER_REFERENCE);
    super.parseParameterReferenceInner(pr, tokenType);
  }

  @Override
  public boolean parseCustomParameterReference(final MutableMarker pr) {
    if (super.parseCustomParameterReference(pr)) return true;

    // Only an identifier can carry the $ form, so any other token ends the attempt without
    // consuming input.
    if (!nextTokenIs(SQL_IDENT)) {
      return false; // fail fast
    }

    final String tokenText = getContext().getBuilder().getTokenText();

    // Example: $a::b(x) parses as one parameter: $a, then each :: followed by a name, then an
    // optional parenthesised suffix whose contents are skipped up to ) or a semicolon.
    if (tokenText != null && tokenText.startsWith("$")) {
      pr.setResultType(SQL_PARAMETER_REFERENCE);
      consumeToken(SQL_IDENT);
      while (consumeOptionalToken(SQL_COLON)) {
        consumeToken(SQL_COLON);
        consumeToken(SQL_IDENT);
      }
      if (consumeOptionalToken(SQL_LEFT_PAREN)) {
        SqlParserUtil.consumeAllTokensUpTo(getContext(), SQL_RIGHT_PAREN, SQL_SEMICOLON);
        consumeToken(SQL_RIGHT_PAREN);
      }
      return true;
    }

    return false;
  }

  @Override
  protected IElementType consumePostfixUnaryComparisonOperatorToken(boolean checkNotToken) {
    if (checkNotToken) {
      // After NOT, only NULL is accepted, which gives NOT NULL the same operator type as NOTNULL;
      // without NOT, a single ISNULL or NOTNULL token is taken.
      return consumeOptionalToken(SQL_NULL) ? SqliteTokens.SQLITE_NOTNULL : null;
    }
    else {
      return consumeOneOfTokens(true, SqliteTokens.SQLITE_ISNULL, SqliteTokens.SQLITE_NOTNULL);
    }
  }

  @Override
  public IElementType consumeLikeMatchOverlapsOperatorToken() {
    // GLOB, REGEXP and MATCH all yield SQL_LIKE, so later stages treat them like LIKE; if none of
    // them is present, the generic operators are tried.
    IElementType matchType = consumeOneOfTokens(true, SqliteTokens.SQLITE_GLOB, SqliteTokens.SQLITE_REGEXP, SqliteTokens.SQLITE_MATCH);
    return matchType != null ? SQL_LIKE : super.consumeLikeMatchOverlapsOperatorToken();
  }

  @Override
  protected void columnReferenceParsed() {
    LinkedList<IElementType> stack = getContext().getStack();
    // When the entry just below the top of the context stack is IN, the column reference that just
    // finished is relabelled as a table reference, which covers the IN tablename form.
    if (stack.size() > 1 && stack.get(stack.size() - 2) == SQL_IN) {
      LighterASTNode marker = getContext().getBuilder().getLatestDoneMarker();
      ((PsiBuilderImpl.ProductionMarker)marker).remapTokenType(SQL_TABLE_REFERENCE);
    }
  }
}
