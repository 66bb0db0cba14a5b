/*
 * Decides which SQL tokens the editor treats as matching brace pairs, including the keyword blocks
 * closed by END. PAIRS lists the pairs, and the inner matcher hands that array to the platform
 * adapter. isLBraceToken then narrows the adapter's answer for openers closed by END. The iterator
 * is moved backwards to check the previous token, then advanced the same number of steps, so
 * callers get it back at the token they passed in.
 */
package com.intellij.sql.psi.impl.support;

import com.intellij.codeInsight.highlighting.PairedBraceMatcherAdapter;
import com.intellij.lang.BracePair;
import com.intellij.lang.PairedBraceMatcher;
import com.intellij.openapi.editor.highlighter.HighlighterIterator;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.mysql.MysqlTypes;
import com.intellij.sql.dialects.oracle.OraTypes;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.parser.SqlParserDefinition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlPairedBraceMatcher extends PairedBraceMatcherAdapter {
  /**
   * The third argument marks a pair as structural. Parentheses and the END-closed keyword blocks
   * are structural; the other pairs are not. Five openers share SQL_END as their closer, so an END
   * on its own does not say which block it closes.
   */
  public static final BracePair[] PAIRS = {
    new BracePair(SqlTokens.SQL_LEFT_PAREN, SqlTokens.SQL_RIGHT_PAREN, true),
    new BracePair(SqlTokens.SQL_LEFT_BRACE, SqlTokens.SQL_RIGHT_BRACE, false),
    new BracePair(SqlTokens.SQL_LEFT_BRACKET, SqlTokens.SQL_RIGHT_BRACKET, false),
    new BracePair(SqlTokens.SQL_CUSTOM_LQUOTE, SqlTokens.SQL_CUSTOM_RQUOTE, false),
    new BracePair(SqlTokens.SQL_CUSTOM_PARAM_LQUOTE, SqlTokens.SQL_CUSTOM_PARAM_RQUOTE, false),
    new BracePair(SqlTokens.SQL_BEGIN, SqlTokens.SQL_END, true),
    new BracePair(OraTypes.ORA_IF, SqlTokens.SQL_END, true),
    new BracePair(OraTypes.ORA_CASE, SqlTokens.SQL_END, true),
    new BracePair(MysqlTypes.MYSQL_REPEAT, SqlTokens.SQL_END, true),
    new BracePair(MysqlTypes.MYSQL_LOOP, SqlTokens.SQL_END, true)
  };

  public SqlPairedBraceMatcher() {
    super(new MyPairedBraceMatcher(), SqlLanguage.INSTANCE);
  }

  @Override
  public boolean isLBraceToken(HighlighterIterator iterator, CharSequence fileText, FileType fileType) {
    // Passing true asks the adapter for the pair whose left brace is the token at the iterator;
    // null means the token opens no pair.
    BracePair pair = findPair(true, iterator, fileText, fileType);
    if (pair == null) return false;
    // Parentheses, braces, brackets and the custom quotes are accepted at once. Only openers
    // closed by END need the look-back below.
    if (pair.getRightBraceType() != SqlTokens.SQL_END) return true;
    boolean result = true;

    // look at the previous significant token
    int stack = 0;
    // Walks back over whitespace and comment tokens to the first significant token. For example,
    // in "END IF" the iterator steps back over the space and reaches END, with stack = 2. That IF
    // is the tail of a closing phrase, not a new block, and BEGIN, CASE, LOOP and REPEAT are
    // treated the same way.
    while (true) {
      iterator.retreat();
      // Counts every retreat, including the one that runs off the start of the text, so the
      // restore loop undoes exactly as many steps.
      stack++;
      // Running off the start of the text means nothing precedes the token, so it stays an opening
      // brace.
      if (iterator.atEnd()) break;
      IElementType type = iterator.getTokenType();
      if (SqlParserDefinition.WHITE_SPACE_TOKENS.contains(type) || SqlParserDefinition.COMMENT_TOKENS.contains(type)) continue;
      if (type == SqlTokens.SQL_END) {
        // preceded by END: not an opening brace
        result = false;
        break;
      }
      // Any other significant token ends the search and keeps the token as an opener.
      break;
    }

    // get back to where we been
    while (stack-- > 0) {
      iterator.advance();
    }

    return result;
  }


  /**
   * Supplies the PAIRS array to the adapter built in the constructor.
   */
  private static class MyPairedBraceMatcher implements PairedBraceMatcher {
    @Override
    public BracePair[] getPairs() {
      return PAIRS;
    }

    @Override
    public boolean isPairedBracesAllowedBeforeType(@NotNull IElementType lbraceType, @Nullable IElementType contextType) {
      // Paired braces are allowed before every token type.
      return true;
    }

    @Override
    public int getCodeConstructStart(PsiFile file, int openingBraceOffset) {
      // The construct starts at the opening brace itself, with no search back to an enclosing
      // statement.
      return openingBraceOffset;
    }
  }
}
