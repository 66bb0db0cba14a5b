/*
 * Helpers for the hand-written SQL parser, all working on the PsiBuilder of a SqlParserContext.
 * They consume expected tokens with error reporting, skip ahead to a stop token, and try several
 * parsers to keep the one that reads furthest.
 */
package com.intellij.sql.psi.impl.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.pratt.MutableMarker;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.mysql.MysqlTokens;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class SqlParserUtil {
  private SqlParserUtil() {
  }

  @SuppressWarnings("UnusedParameters")
  public static boolean consumeToken(SqlParserContext context, boolean optional, IElementType elementType, @Nullable String error) {
    PsiBuilder builder = context.getBuilder();
    IElementType tokenType = builder.getTokenType();
    boolean bad = tokenType != elementType;
    if (bad) {
      if (!optional) {
        String errorText;
        if (error != null) {
          errorText = error;
        }
        else {
          errorText = SqlMessages.message("0.expected", getPresentableText(elementType));
        }

        builder.error(errorText);
      }
      return false;
    }
    else {
      builder.advanceLexer();
      return true;
    }
  }

  @Nullable
  public static IElementType consumeOneOfTokens(SqlParserContext context, boolean optional, IElementType... elementTypes) {
    for (IElementType type : elementTypes) {
      if (consumeToken(context, true, type, null)) {
        return type;
      }
    }
    if (!optional) reportAsExpected(context, elementTypes);
    return null;
  }

  public static void reportAsExpected(SqlParserContext context, IElementType[] elementTypes) {
    ArrayList<String> list = new ArrayList<>(elementTypes.length);
    for (IElementType elementType : elementTypes) {
      // The MySQL delimiter token is never named in the message; a single remaining name is shown
      // alone, and several are shown as a list.
      if (elementType == MysqlTokens.MYSQL_DELIMITER_TOKEN) continue;
      list.add(getPresentableText(elementType));
    }
    context.getBuilder().error(SqlMessages.message("0.expected", list.size() == 1 ? list.get(0) : list));
  }

  @Nullable
  public static IElementType consumeAllTokensUpTo(SqlParserContext context, IElementType... tokens) {
    // Skipped tokens are grouped under SQL_GENERIC_ELEMENT, advancing while the current token is
    // not one of the given types; the token it stops on, or null at the end of input, is returned.
    SqlGeneratedParserUtil.parseAsTree(context.getBuilder(), 0, SqlCompositeElementTypes.SQL_GENERIC_ELEMENT, true, GeneratedParserUtilBase.TOKEN_ADVANCER, newTokenCondition(tokens));

    PsiBuilder builder = context.getBuilder();
    return builder.getTokenType();
  }


  /**
   * The first type is the expected one, and the rest stop the skipping. For ')' with stopper ';'
   * on "x y )", x is marked unexpected, y is skipped and ')' is consumed. A stopper returns false
   * with no error, as does the end of input.
   */
  public static boolean tryConsumeToken(SqlParserContext context, IElementType... expectedTypeAndStoppers) {
    assert expectedTypeAndStoppers.length > 0;
    PsiBuilder builder = context.getBuilder();
    IElementType tokenType = builder.getTokenType();
    IElementType expectedType = expectedTypeAndStoppers[0];
    if (!(tokenType == null || tokenType == expectedType)) {
      if (-1 != ArrayUtil.find(expectedTypeAndStoppers, tokenType)) {
        return false;
      }
      else {
        markTokenAsUnexpectedAndAdvance(context, getPresentableText(expectedType));
        if (expectedType != consumeAllTokensUpTo(context, expectedTypeAndStoppers)) return false;
      }
    }
    return consumeToken(context, tokenType == null /* optional if on EOF */, expectedType, null);
  }

  public static String getPresentableText(IElementType elementType) {
    String name = elementType == null ? "<EOF>" : elementType.toString();

    if (elementType instanceof SqlKeywordTokenType) {
      return name;
    }
    // Non-keyword names longer than 3 characters drop everything through the first underscore and
    // turn the remaining underscores into spaces, so "SQL_LEFT_PAREN" becomes "LEFT PAREN"; a name
    // without an underscore is kept whole.
    return name.length() > 3 ? name.substring(name.indexOf('_') + 1).replace('_', ' ') : name;
  }

  public static void markTokenAsUnexpectedAndAdvance(SqlParserContext context, String expected) {
    markTokenAsUnexpected(context, expected, true);
  }

  public static void markTokenAsUnexpected(SqlParserContext context, String expected, boolean advance) {
    PsiBuilder builder = context.getBuilder();
    // The marker opens before the current token, so the error covers that token when advance is
    // set and sits empty at this position otherwise; the finally block closes it even if advancing
    // throws.
    PsiBuilder.Marker errMarker = builder.mark();
    String curTokenText = builder.getTokenText();
    try {
      if (advance) builder.advanceLexer();
    }
    finally {
      String curText = curTokenText == null ? "<EOF>" : curTokenText;
      String message = expected == null ? SqlMessages.message("0.unexpected", curText)
                                        : SqlMessages.message("unexpected.token.0.expected.1", curText, expected);
      errMarker.error(message);
    }
  }

  @Nullable
  public static <T> T chooseTheBestParser(SqlParserContext context, Function<SqlParserContext, T>... parsers) {
    assert parsers.length > 0;
    int curMaxIdx = 0;
    int curMaxLen = -1;
    int curMaxIdx2 = 0;
    int curMaxLen2 = -1;
    PsiBuilder builder = context.getBuilder();
    int base = builder.getCurrentOffset();
    T result = null;
    for (int i = 0; i < parsers.length; i++) {
      MutableMarker marker = context.mark();
      boolean leaveThis = false;
      GeneratedParserUtilBase.enterErrorRecordingSection(builder, 1, "_SECTION_GENERAL_", null);
      T curMarker = parsers[i].fun(context);
      GeneratedParserUtilBase.exitErrorRecordingSection(builder, 1, true, false, "_SECTION_GENERAL_", null);
      int len = builder.getCurrentOffset() - base;
      boolean success = curMarker instanceof MutableMarker && ((MutableMarker)curMarker).isCommitted() || Boolean.TRUE.equals(curMarker);
      if (success) {
        if (curMaxLen < len) {
          curMaxIdx = i;
          curMaxLen = len;
          leaveThis = i == parsers.length - 1;
        }
      } else {
        if (curMaxLen2 < len && len > 0) {
          curMaxIdx2 = i;
          curMaxLen2 = len;
          leaveThis = curMaxLen < 0 && i == parsers.length - 1;
        }
      }
      if (leaveThis) {
        marker.drop();
        result = curMarker;
        break;
      }
      marker.rollback();
    }
    if (result == null) {
      GeneratedParserUtilBase.enterErrorRecordingSection(builder, 1, "_SECTION_GENERAL_", null);
      // Returns null when no parser succeeded and none made progress.
      result = curMaxLen >= 0 ? parsers[curMaxIdx].fun(context) : curMaxLen2 >= 0 ? parsers[curMaxIdx2].fun(context) : null;
      GeneratedParserUtilBase.exitErrorRecordingSection(builder, 1, true, false, "_SECTION_GENERAL_", null);
    }
    return result;
  }

  public static boolean isWhitespaceOrComment(IElementType type) {
    return type == TokenType.WHITE_SPACE || isComment(type);
  }

  public static boolean isComment(IElementType type) {
    return SqlParserDefinition.COMMENT_TOKENS.contains(type);
  }

  static GeneratedParserUtilBase.Parser newTokenCondition(final IElementType... endTokens) {
    // The returned parser says to keep going until the current token is one of endTokens.
    return new GeneratedParserUtilBase.Parser() {
      @Override
      public boolean parse(PsiBuilder builder, int level) {
        IElementType type = builder.getTokenType();
        for (IElementType token : endTokens) {
          if (token == type) return false;
        }
        return true;
      }
    };
  }
}
