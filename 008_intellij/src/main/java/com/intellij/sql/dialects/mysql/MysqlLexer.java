/*
 * Tokenizes MySQL scripts on top of the generated _MysqlLexer, adding the DELIMITER command,
 * custom statement delimiters and the '@' of user@host names. lookAhead checks each base token and
 * either emits it itself or passes it to SqlLexer.lookAhead. Two fields carry state between calls,
 * and start resets both. getCurrentPosition and restore save and reload them with each look-ahead
 * position.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lexer.Lexer;
import com.intellij.lexer.LookAheadLexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._MysqlLexer;
import com.intellij.sql.psi.impl.parser.SqlParserDefinition;
import com.intellij.util.containers.ImmutableUserMap;

import org.jetbrains.annotations.Nullable;

public class MysqlLexer extends SqlLexer {
  static {
    initTokensAndFunctions(MysqlTokens.class, MysqlReservedKeywords.class, MysqlOptionalKeywords.class, MysqlDialect.INSTANCE);
  }

  /**
   * Set after a semicolon or delimiter and cleared by the first token that is not whitespace or a
   * comment; DELIMITER is recognized only while it is set.
   */
  private boolean myStatementStart;
  /**
   * Delimiter text from the latest DELIMITER command, or null while ';' is in effect.
   */
  private String myDelimiter;

  public MysqlLexer() {
    super(MysqlTokens.class, new _MysqlLexer());
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myStatementStart = true;
    myDelimiter = null;

    super.start(buffer, startOffset, endOffset, initialState);
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    IElementType type = baseLexer.getTokenType();
    // A lone '@' stays an identifier only when whitespace or a comment follows, otherwise it
    // becomes SQL_AT_SIGN. The base lexer advances just to test the next token; addToken ends at
    // the '@', so that token is left for the next call.
    if (type == SqlTokens.SQL_IDENT && baseLexer.getTokenText().equals("@")) { // 'user@host'
      int tokenStart = baseLexer.getTokenEnd();
      baseLexer.advance();
      if (SqlParserDefinition.WHITE_SPACE_TOKENS.contains(baseLexer.getTokenType()) ||
          SqlParserDefinition.COMMENT_TOKENS.contains(baseLexer.getTokenType())) {
        addToken(tokenStart, type);
      }
      else {
        addToken(tokenStart, SqlTokens.SQL_AT_SIGN);
      }

      return;
    }

    // Without whitespace after DELIMITER the next token becomes BAD_CHARACTER and the statement
    // start is kept. With whitespace, the flag follows whether lookAheadForDelimiter read a
    // delimiter.
    if (myStatementStart && MysqlOptionalKeywords.MYSQL_DELIMITER.toString().equalsIgnoreCase(baseLexer.getTokenText())) {
      advanceAs(baseLexer, MysqlOptionalKeywords.MYSQL_DELIMITER);
      if (baseLexer.getTokenType() != SqlTokens.SQL_WHITE_SPACE) {
        advanceAs(baseLexer, SqlTokens.BAD_CHARACTER);
        myStatementStart = true;
      }
      else {
        advanceAs(baseLexer, SqlTokens.SQL_WHITE_SPACE);
        myStatementStart = lookAheadForDelimiter(baseLexer, null);
      }

      return;
    }
    
    if (myDelimiter != null) {
      CharSequence text = baseLexer.getBufferSequence();
      int tokenStart = baseLexer.getTokenStart();
      int bufferEnd = baseLexer.getBufferEnd();
      // The window runs to the token end plus delimiter length minus one, so it catches a
      // delimiter that starts inside this token. Example: delimiter '$$', token 'x$' at 10..12
      // gives window 10..13 = 'x$$', index 1.
      CharSequence sub = text.subSequence(tokenStart, Math.min(bufferEnd, baseLexer.getTokenEnd() + myDelimiter.length() - 1));

      int delimiterIndex = sub.toString().indexOf(myDelimiter);
      if (delimiterIndex > -1) {
        // Text before the delimiter is relexed over its own range and emitted token by token.
        if (delimiterIndex > 0) {
          baseLexer.start(baseLexer.getBufferSequence(), tokenStart, tokenStart + delimiterIndex, baseLexer.getState());
          while (baseLexer.getTokenType() != null) {
            advanceAs(baseLexer, getSqlTokenType(baseLexer));
          }
        }

        int delimEnd = tokenStart + delimiterIndex + myDelimiter.length();
        addToken(delimEnd, MysqlTokens.MYSQL_DELIMITER_TOKEN);
        // Lexing resumes after the delimiter in state 0.
        baseLexer.start(baseLexer.getBufferSequence(), delimEnd, bufferEnd, 0);
        myStatementStart = true;
        return;
      }
    }

    if (type == SqlTokens.SQL_SEMICOLON) {
      myStatementStart = true;
      advanceAs(baseLexer, SqlTokens.SQL_SEMICOLON);
    }
    else {
      if (myStatementStart && type != SqlTokens.WHITE_SPACE && !SqlParserDefinition.COMMENT_TOKENS.contains(type)) {
        myStatementStart = false;
      }

      super.lookAhead(baseLexer);
    }
  }

  /**
   * Joins the tokens up to whitespace or end of input into one text and emits it as one token.
   * With a null delimiter, ';' restores the default as a semicolon and other non-empty text
   * becomes myDelimiter. Otherwise only text equal to delimiter is accepted. Returns false,
   * emitting nothing, on no match or empty text.
   */
  private boolean lookAheadForDelimiter(Lexer baseLexer, @Nullable String delimiter) {
    int tokenStart = baseLexer.getTokenStart();
    
    int tokenEnd = 0;

    IElementType type = baseLexer.getTokenType();
    while (type != SqlTokens.WHITE_SPACE && type != null) {
      tokenEnd = baseLexer.getTokenEnd();
      baseLexer.advance();
      type = baseLexer.getTokenType();
    }

    String text = tokenEnd > tokenStart ? baseLexer.getBufferSequence().subSequence(tokenStart, tokenEnd).toString() : "";
    if (delimiter == null) {
      if (text.equals(";")) {
        addToken(tokenEnd, SqlTokens.SQL_SEMICOLON);
        myDelimiter = null;
        return true;
      }
      else if (text.length() > 0) {
        myDelimiter = text;
        addToken(tokenEnd, MysqlTokens.MYSQL_DELIMITER_TOKEN);
        return true;
      }
    }
    else if (delimiter.equals(text)) {
      addToken(tokenEnd, MysqlTokens.MYSQL_DELIMITER_TOKEN);
      return true;
    }

    return false;
  }

  @Override
  public LookAheadLexer.LookAheadLexerPosition getCurrentPosition() {
    return new MyPosition(this, ImmutableUserMap.EMPTY);
  }

  @Override
  protected void restore(LookAheadLexer.LookAheadLexerPosition position) {
    super.restore(position);
    if (position instanceof MyPosition) {
      myDelimiter = ((MyPosition)position).myDelimiter;
      myStatementStart = ((MyPosition)position).myStatementStart;
    }
  }

  /**
   * Records both lexer fields at creation so restore can put them back.
   */
  private static class MyPosition extends LookAheadLexer.LookAheadLexerPosition {
    final String myDelimiter;
    final boolean myStatementStart;

    public MyPosition(MysqlLexer lookAheadLexer, ImmutableUserMap map) {
      super(lookAheadLexer, map);
      myDelimiter = lookAheadLexer.myDelimiter;
      myStatementStart = lookAheadLexer.myStatementStart;
    }
  }
}
