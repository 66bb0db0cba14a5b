/*
 * Splits SQL*Plus scripts into tokens by wrapping the Oracle lexer and retyping base tokens with a
 * small state machine. The look-ahead hook runs once for each base token. It first updates the
 * state and the new-line flag, then tries each remap helper in a fixed order. It falls back to the
 * Oracle lexer only when no helper has consumed input. A SQL*Plus command starts only when a start
 * token opens a line outside any statement, and it ends at the next line break, which becomes the
 * dialect's delimiter token.
 */
package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lexer.Lexer;
import com.intellij.lexer.LexerPosition;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.oracle.OraTypes;
import com.intellij.sql.dialects.oracle.OracleDialect;
import com.intellij.sql.dialects.oracle.OracleLexer;
import com.intellij.sql.dialects.oracle.OracleOptionalKeywords;
import com.intellij.sql.dialects.oracle.OracleReservedKeywords;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer._OracleLexer;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.Set;

public class OrapLexer extends OracleLexer {
  /**
   * True before the first token, and after a whitespace token that contains a line feed. It
   * describes the previous token while the state checks run.
   */
  private boolean myNewLine = true;
  /**
   * Tokens that may open a SQL*Plus command at the start of a line. They are also kept from
   * switching into the ORACLE state, so a reserved keyword in this set does not begin a SQL
   * statement.
   */
  public static final Set<IElementType> ORAP_START_TOKENS;
  /**
   * null means "between statements". The state changes only in lookAhead, plDetection and
   * remapEndOfLine.
   */
  private State myState = null;
  private static final String END_OF_LINE = "\n";

  static {
    // Registration for this dialect runs in the static initializer, so it happens once per class
    // load, before the start-token set is built.
    initTokensAndFunctions(OrapTokens.class, OracleReservedKeywords.class, OracleOptionalKeywords.class, OrapDialect.INSTANCE);
    ORAP_START_TOKENS = ContainerUtil.set(OrapTypes.ORAP_A,
                                          OrapTypes.ORAP_ACC,
                                          OrapTypes.ORAP_ACCEPT,
                                          OrapTypes.ORAP_APPEND,
                                          OrapTypes.ORAP_ARCHIVE,
                                          OrapTypes.ORAP_ATTR,
                                          OrapTypes.ORAP_ATTRIBUTE,
                                          OrapTypes.ORAP_BRE,
                                          OrapTypes.ORAP_BREAK,
                                          OrapTypes.ORAP_BTI,
                                          OrapTypes.ORAP_BTITLE,
                                          OrapTypes.ORAP_C,
                                          OrapTypes.ORAP_CHANGE,
                                          OrapTypes.ORAP_CL,
                                          OrapTypes.ORAP_CLEAR,
                                          OrapTypes.ORAP_COL,
                                          OrapTypes.ORAP_COLUMN,
                                          OrapTypes.ORAP_COMP,
                                          OrapTypes.ORAP_COMPUTE,
                                          OrapTypes.ORAP_CONN,
                                          OrapTypes.ORAP_CONNECT,
                                          OrapTypes.ORAP_COPY,
                                          OrapTypes.ORAP_DEF,
                                          OrapTypes.ORAP_DEFINE,
                                          OrapTypes.ORAP_DEL,
                                          OrapTypes.ORAP_DESC,
                                          OrapTypes.ORAP_DESCRIBE,
                                          OrapTypes.ORAP_DISC,
                                          OrapTypes.ORAP_DISCONNECT,
                                          OrapTypes.ORAP_ED,
                                          OrapTypes.ORAP_EDIT,
                                          OrapTypes.ORAP_EXEC,
                                          OrapTypes.ORAP_EXECUTE,
                                          OrapTypes.ORAP_EXIT,
                                          OrapTypes.ORAP_GET,
                                          OrapTypes.ORAP_HELP,
                                          OrapTypes.ORAP_HO,
                                          OrapTypes.ORAP_HOST,
                                          OrapTypes.ORAP_I,
                                          OrapTypes.ORAP_INPUT,
                                          OrapTypes.ORAP_L,
                                          OrapTypes.ORAP_LIST,
                                          OrapTypes.ORAP_PASSW,
                                          OrapTypes.ORAP_PASSWORD,
                                          OrapTypes.ORAP_PAU,
                                          OrapTypes.ORAP_PAUSE,
                                          OrapTypes.ORAP_PRI,
                                          OrapTypes.ORAP_PRINT,
                                          OrapTypes.ORAP_PRO,
                                          OrapTypes.ORAP_PROMPT,
                                          OrapTypes.ORAP_QUIT,
                                          OrapTypes.ORAP_R,
                                          OrapTypes.ORAP_RECOVER,
                                          OrapTypes.ORAP_REM,
                                          OrapTypes.ORAP_REMARK,
                                          OrapTypes.ORAP_REPF,
                                          OrapTypes.ORAP_REPFOOTER,
                                          OrapTypes.ORAP_REPH,
                                          OrapTypes.ORAP_REPHEADER,
                                          OrapTypes.ORAP_RUN,
                                          OrapTypes.ORAP_SAV,
                                          OrapTypes.ORAP_SAVE,
                                          OrapTypes.ORAP_SET,
                                          OrapTypes.ORAP_SHO,
                                          OrapTypes.ORAP_SHOW,
                                          OrapTypes.ORAP_SHUTDOWN,
                                          OrapTypes.ORAP_SPO,
                                          OrapTypes.ORAP_SPOOL,
                                          OrapTypes.ORAP_STA,
                                          OrapTypes.ORAP_START,
                                          OrapTypes.ORAP_STARTUP,
                                          OrapTypes.ORAP_STORE,
                                          OrapTypes.ORAP_TIMI,
                                          OrapTypes.ORAP_TIMING,
                                          OrapTypes.ORAP_TTI,
                                          OrapTypes.ORAP_TTITLE,
                                          OrapTypes.ORAP_UNDEF,
                                          OrapTypes.ORAP_UNDEFINE,
                                          OrapTypes.ORAP_VAR,
                                          OrapTypes.ORAP_VARIABLE,
                                          OrapTypes.ORAP_WHENEVER,
                                          OrapTypes.ORAP_XQUERY,
                                          SqlTokens.SQL_AT_SIGN,
                                          SqlTokens.SQL_OP_DIV,
                                          SqlTokens.SQL_QUESTION_MARK,
                                          SqlTokens.SQL_OP_NOT2,
                                          SqlTokens.SQL_DOLLAR
                                         );
  }

  /**
   * ORACLE lasts until a closing token, SQL_PLUS until the end of the line, and PL from BEGIN or
   * DECLARE up to an END that is followed by a semicolon.
   */
  private enum State {
    ORACLE, SQL_PLUS, PL
  }

  public OrapLexer() {
    super(OrapTokens.class, new _OracleLexer());
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    String tokenText = baseLexer.getTokenText();
    IElementType type = getSqlTokenType(baseLexer);

    // Runs first, so a reserved keyword such as SELECT that is not a start token enters ORACLE and
    // can no longer open a command.
    if (myState == null && OracleDialect.INSTANCE.isReservedKeyword(type) && !ORAP_START_TOKENS.contains(type)) {
      myState = State.ORACLE;
    }

    // Uses the closing tokens of the base Oracle dialect, not those of this dialect, so the
    // SQL*Plus delimiter does not take part here.
    if (myState == State.ORACLE && ArrayUtil.contains(type, OracleDialect.INSTANCE.getStatementClosingTokens())) {
      myState = null;
    }

    // Because myNewLine still describes the previous token, a start token opens a command only as
    // the first token of the text or right after a whitespace token that holds a line break.
    if (myNewLine && myState == null && ORAP_START_TOKENS.contains(type)) {
      myState = State.SQL_PLUS;
    }

    // Updated after the state checks so that, on the next call, it describes this token.
    if (type == SqlTokens.SQL_WHITE_SPACE && tokenText.contains(END_OF_LINE)) {
      myNewLine = true;
    }
    else {
      myNewLine = false;
    }
    // Each helper returns true only after emitting tokens, and that skips the Oracle look-ahead.
    // The end-of-line check comes first so that a command closes before any other helper sees the
    // line break.
    if (remapEndOfLine(baseLexer)) return;
    if (plDetection(baseLexer)) return;
    if (lookDash(baseLexer)) return;
    if (remapParams(baseLexer)) return;
    if (remapDollar(baseLexer)) return;
    if (remapIdentifier(baseLexer)) return;
    if (remapBackslash(baseLexer)) return;
    if (remapDotSymbol(baseLexer)) return;
    if (remapBadCharacterToInteger(baseLexer)) return;

    super.lookAhead(baseLexer);
  }

  private boolean remapBackslash(Lexer lexer) {
    // Inside a command, a lone backslash that the base lexer reports as a bad character is emitted
    // as an identifier.
    if (myState == State.SQL_PLUS && lexer.getTokenType() == SqlTokens.BAD_CHARACTER && StringUtil.equals(lexer.getTokenText(), "\\")) {
      advanceAs(lexer, SqlTokens.SQL_IDENT);
      return true;
    }
    return false;
  }

  private boolean remapDotSymbol(Lexer lexer) {
    // Inside a command, a stray dot reported as a bad character is emitted as an integer token.
    if (myState == State.SQL_PLUS && lexer.getTokenType() == SqlTokens.BAD_CHARACTER && lexer.getTokenText().equals(".")) {
      advanceAs(lexer, SqlTokens.SQL_INTEGER_TOKEN);
      return true;
    }
    return false;
  }

  private boolean remapBadCharacterToInteger(Lexer lexer) {
    // The pattern's last separator is an unescaped dot, so it accepts any character there: both
    // 10.2.0 and 10.2x0 match.
    if (myState == State.SQL_PLUS && lexer.getTokenType() == SqlTokens.BAD_CHARACTER && lexer.getTokenText().matches("\\d+\\.\\d+.\\d+")) {
      advanceAs(lexer, SqlTokens.SQL_INTEGER_TOKEN);
      return true;
    }
    return false;
  }

  private boolean plDetection(Lexer baseLexer) {
    IElementType type = getSqlTokenType(baseLexer);
    // BEGIN or DECLARE outside a PL block enters PL and is emitted with its own type. A nested
    // BEGIN inside a block falls through to the later helpers.
    if ((type == OraTypes.ORA_BEGIN || type == OraTypes.ORA_DECLARE) && (myState != State.PL)) {
      myState = State.PL;
      advanceAs(baseLexer, type);
      return true;
    } else if (type == OraTypes.ORA_END && myState == State.PL) {
      advanceAs(baseLexer, type);
      if (baseLexer.getTokenType() == SqlTokens.SQL_SEMICOLON) {
        advanceLexer(baseLexer);
        myState = null;
        return true;
      }
    }
    return false;
  }

  private boolean remapParams(Lexer lexer) {
    // Applies in every state. An & directly followed by an integer, as in &1, is merged into one
    // identifier covering both, which OrapParser later matches. "& 1" or "&x" restores the
    // position, so nothing is consumed.
    LexerPosition position = lexer.getCurrentPosition();
    IElementType type = lexer.getTokenType();
    if (type == SqlTokens.SQL_OP_BITWISE_AND) {
      lexer.advance();
      if (lexer.getTokenType() == SqlTokens.SQL_INTEGER_TOKEN) {
        advanceAs(lexer, SqlTokens.SQL_IDENT);
        return true;
      }
    }
    lexer.restore(position);
    return false;
  }

  private boolean remapDollar(Lexer lexer) {
    if (myState == State.SQL_PLUS) {
      IElementType type = lexer.getTokenType();
      LexerPosition position = lexer.getCurrentPosition();
      IElementType newType = null;
      // Inside a command, $ followed by a run of integers, floats, commas or periods becomes one
      // number token that ends at the last of them. The token is an integer for "$999" and a float
      // for "$9,990.99", because a float, comma or period makes it a float. A lone $ restores the
      // position.
      int newTokenEnd = 0;
      if (type == SqlTokens.SQL_DOLLAR) {
        while (true) {
          lexer.advance();
          IElementType c = lexer.getTokenType();
          if (c == SqlTokens.SQL_INTEGER_TOKEN) {
            newType = newType == null ? SqlTokens.SQL_INTEGER_TOKEN : newType;
          }
          else if (c == SqlTokens.SQL_FLOAT_TOKEN) {
            newType = SqlTokens.SQL_FLOAT_TOKEN;
          }
          else if (c == SqlTokens.SQL_COMMA) {
            newType = SqlTokens.SQL_FLOAT_TOKEN;
          }
          else if (c == SqlTokens.SQL_PERIOD) {
            newType = SqlTokens.SQL_FLOAT_TOKEN;
          }
          else {
            break;
          }
          newTokenEnd = lexer.getTokenEnd();
        }

      }
      if (newType != null) {
        addToken(newTokenEnd, newType);
        return true;
      }
      lexer.restore(position);
      return false;
    }
    return false;
  }

  /**
   * Inside a command, an identifier or underscore followed by identifiers, plus or minus signs or
   * underscores is merged into one identifier, so "a-b_c" becomes a single token. With nothing of
   * that kind after it, the position is restored.
   */
  private boolean remapIdentifier(Lexer lexer) {
    if (myState == State.SQL_PLUS) {
      LexerPosition position = lexer.getCurrentPosition();
      IElementType newType = null;
      int newTokenEnd = 0;

      IElementType startType = lexer.getTokenType();
      if (startType == SqlTokens.SQL_IDENT || startType == SqlTokens.SQL_UNDERSCORE) {
        while (true) {
          lexer.advance();
          IElementType c = lexer.getTokenType();
          if (c == SqlTokens.SQL_IDENT) {
            newType = SqlTokens.SQL_IDENT;
          }
          else if (c == SqlTokens.SQL_OP_PLUS) {
            newType = SqlTokens.SQL_IDENT;
          }
          else if (c == SqlTokens.SQL_OP_MINUS) {
            newType = SqlTokens.SQL_IDENT;
          }
          else if (c == SqlTokens.SQL_UNDERSCORE) {
            newType = SqlTokens.SQL_IDENT;
          }
          else {
            break;
          }
          newTokenEnd = lexer.getTokenEnd();
        }
      }

      if (newType != null) {
        addToken(newTokenEnd, newType);
        return true;
      }
      lexer.restore(position);
    }
    return false;
  }

  private boolean remapEndOfLine(Lexer lexer) {
    // Ends a command: the whitespace holding the line break is emitted as the delimiter, which is
    // one of the dialect's closing tokens, and the state returns to null.
    if (myState == State.SQL_PLUS) {
      IElementType type = lexer.getTokenType();
      if (type == SqlTokens.SQL_WHITE_SPACE && lexer.getTokenText().contains(END_OF_LINE)) {
        advanceAs(lexer, OrapTokens.ORAP_DELIMITER_TOKEN);
        myState = null;
        return true;
      }
    }
    return false;
  }

  /**
   * Applies in every state. A minus followed by whitespace that contains a line break becomes
   * DASH_WHITE_SPACE; any other minus stays a minus. In both cases the next token is emitted as
   * is, skipping the other helpers. So remapEndOfLine never sees that line break, and a command
   * continues on the next line.
   */
  private boolean lookDash(Lexer lexer) {
    IElementType type = lexer.getTokenType();
    int tokenEnd = lexer.getTokenEnd();
    if (type == SqlTokens.SQL_OP_MINUS) {
      lexer.advance();
      if (lexer.getTokenType() == SqlTokens.SQL_WHITE_SPACE && lexer.getTokenText().contains(END_OF_LINE)) {
        addToken(tokenEnd, OrapParserDefinition.DASH_WHITE_SPACE);
      }
      else {
        addToken(tokenEnd, SqlTokens.SQL_OP_MINUS);
      }
      advanceLexer(lexer);
      return true;
    }
    return false;
  }
}
