/*
 * Static helpers for the generated SQL*Plus parser. Some forward to Oracle grammar rules for
 * PL/SQL statements, table column lists, queries and value expressions. The others recognise an
 * optionally signed number and test whether whitespace comes right before the current token. Each
 * helper takes the builder and the recursion level that generated rules pass along.
 */
package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.oracle.OraDmlParsing;
import com.intellij.sql.dialects.oracle.OraExpressionParsing;
import com.intellij.sql.dialects.oracle.OraGeneratedParser;
import com.intellij.sql.dialects.oracle.OraPlParsing;
import com.intellij.sql.psi.SqlTokens;

public class OrapGeneratedParserUtil extends SqlGeneratedParserUtil {
  public static boolean plStatement(PsiBuilder builder_, int level) {
    return OraPlParsing.pl_statement(builder_, level);
  }

  public static boolean tableOptColumnList(PsiBuilder builder_, int level) {
    return OraGeneratedParser.table_opt_column_list(builder_, level);
  }

  public static boolean queryExpression(PsiBuilder builder_, int level) {
    return OraDmlParsing.query_expression(builder_, level);
  }

  public static boolean parseExpression(PsiBuilder builder_, int level) {
    return OraExpressionParsing.value_expression(builder_, level);
  }

  public static boolean parseNumber(PsiBuilder builder_, int level) {
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    // An optional sign is consumed first. If no integer or float follows, the rollback below also
    // undoes the sign, so "-x" leaves the builder where it started.
    if (builder_.getTokenType() == SqlTokens.SQL_OP_PLUS || builder_.getTokenType() == SqlTokens.SQL_OP_MINUS) builder_.advanceLexer();

    if (builder_.getTokenType() == SqlTokens.SQL_INTEGER_TOKEN || builder_.getTokenType() == SqlTokens.SQL_FLOAT_TOKEN) {
      builder_.advanceLexer();
      result_ = true;
    }

    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean isWhiteSpace(PsiBuilder builder_, int level) {
    if (builder_.eof()) {
      return true;
    }
    // rawTokenTypeStart(-1) gives the start offset of the previous raw token, which counts
    // whitespace tokens. So in "a b", checked at "b", the previous raw token is the space and the
    // result is true.
    char prevTokenStart = builder_.getOriginalText().charAt(builder_.rawTokenTypeStart(-1));

    return Character.isWhitespace(prevTokenStart);
  }
}
