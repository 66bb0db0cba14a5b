/*
 * Turns SQL text into tokens: a flex-generated lexer does the base work, and lookAhead reworks
 * each token it yields. Identifiers become keyword types through a name lookup that
 * SqlTokenRegistry supplies for the token class. #{...} or ${...} placeholders become a quote
 * token, a content token and a closing quote token. Helpers re-start the base lexer at a new
 * offset so that one token can be cut apart.
 */
package com.intellij.sql.psi.impl.lexer;

import com.intellij.lexer.FlexAdapter;
import com.intellij.lexer.FlexLexer;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LexerPosition;
import com.intellij.lexer.LookAheadLexer;
import com.intellij.lexer.MergingLexerAdapter;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.psi.impl.parser.SqlParserDefinition;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.NullableFunction;

import gnu.trove.THashSet;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class SqlLexer extends LookAheadLexer {
  private final NullableFunction<String, IElementType> myTokenProvider;
  private final Class myTokenClass;

  static {
    // Registers the SqlTokens type map when the class loads, before any constructor asks for a
    // token provider.
    SqlTokenRegistry.initTypeMap(SqlTokens.class, null);
  }

  public static void initTokensAndFunctions(Class tokensClass, Class reservedKeywordsClass, Class optionalKeywordsClass, @Nullable SqlLanguageDialect dialect) {
    SqlTokenRegistry.initTypeMap(tokensClass, null);
    SqlTokenRegistry.initTypeMap(reservedKeywordsClass, null);

    Set<String> reservedNames  = SqlTokenRegistry.getTokens(reservedKeywordsClass);
    SqlTokenRegistry.initTypeMap(optionalKeywordsClass, reservedNames);

    // Function keywords go into a fresh mutable set so that reserved names can be removed from it;
    // with no dialect, the set added to both maps is empty.
    Set<String> fromDefinitions = (dialect == null) ? Collections.emptySet() : SqlDialectImplUtil.getAllKeywordsFromDefinition(dialect.getSupportedFunctions().values(), new THashSet<>());
    fromDefinitions.removeAll(reservedNames);
    SqlTokenRegistry.addTypeMap(optionalKeywordsClass, fromDefinitions);
    SqlTokenRegistry.addTypeMap(tokensClass, fromDefinitions);
  }

  public SqlLexer() {
    this(SqlTokens.class, new _SqlLexer());
  }

  public SqlLexer(Class tokenClass, FlexLexer flexLexer) {
    super(new MergingLexerAdapter(new FlexAdapter(flexLexer), SqlParserDefinition.COMMENT_TOKENS));
    myTokenProvider = SqlTokenRegistry.getTokenProvider(tokenClass);
    myTokenClass = tokenClass;
  }

  public NullableFunction<String, IElementType> getTokenProvider() {
    return myTokenProvider;
  }

  public Class getTokenClass() {
    return myTokenClass;
  }

  /**
   * The placeholder check gets the current token first; either way, the token the base lexer then
   * stands on is emitted with keyword mapping applied.
   */
  protected void lookAhead(Lexer baseLexer) {
    lookCustomParameter(baseLexer);
    advanceAs(baseLexer, getSqlTokenType(baseLexer));
  }

  @Nullable
  protected IElementType getSqlTokenType(Lexer lexer) {
    IElementType tokenType = lexer.getTokenType();
    // In base lexer state 2 identifiers stay as they are; otherwise a name the provider knows
    // becomes its keyword type.
    if (tokenType == SqlTokens.SQL_IDENT && lexer.getState() != 2) {
      IElementType keyword = myTokenProvider.fun(lexer.getTokenText());
      if (keyword != null) {
        return keyword;
      }
    }
    return tokenType;
  }

  protected void lookCustomParameter(Lexer baseLexer) {
    CharSequence text = baseLexer.getBufferSequence();
    int start = baseLexer.getTokenStart();
    int end = baseLexer.getBufferEnd();
    // A '#' or '$' directly followed by '{' starts a placeholder whose content begins after the
    // brace; if no '}' comes before a newline, the base lexer is rolled back.
    if (end > start + 1 && (text.charAt(start) == '#' || text.charAt(start) == '$') && text.charAt(start + 1) == '{') {
      start += 2;
      processCustomQuotation(baseLexer, "}", start, true, SqlTokens.SQL_CUSTOM_PARAM_LQUOTE, SqlTokens.SQL_CUSTOM_PARAM_RQUOTE, SqlTokens.SQL_IDENT);
      return;
    }
  }

  /**
   * Reads '#' or '$' plus digits ("$1"), or plus a letter-led run of letters, digits and dots,
   * also taking a closing copy of the sign, so "#a.b# x" gives the SQL_IDENT "#a.b#".
   */
  protected boolean lookCustomParameterSimple(Lexer baseLexer) {
    CharSequence text = baseLexer.getBufferSequence();
    int start = baseLexer.getTokenStart();
    int end = baseLexer.getBufferEnd();
    if (end > start + 1 && (text.charAt(start) == '#' || text.charAt(start) == '$')) {
      char ch = text.charAt(start + 1);
      boolean number = ch >= '0' && ch <= '9';
      if (number || Character.isLetter(ch)) {
        int currentOffset = start + 2;
        while (currentOffset < end) {
          char charAt = text.charAt(currentOffset);
          if (charAt >= '0' && charAt <= '9' || !number && (charAt == '.' || Character.isLetter(charAt))) {
            currentOffset++;
          } else {
            if (charAt == text.charAt(start)) {
              currentOffset++;
            }
            break;
          }
        }
        addToken(currentOffset, SqlTokens.SQL_IDENT);
        baseLexer.start(text, currentOffset, baseLexer.getBufferEnd(), 0);
        return true;
      }
    }
    return false;
  }

  protected boolean processCustomQuotation(Lexer baseLexer, String ident, int stringStart, boolean rollbackOnError, SqlTokenType lquoteType,
                                           SqlTokenType rquoteType, SqlTokenType contentType) {
    LexerPosition position = rollbackOnError ? baseLexer.getCurrentPosition() : null;
    int identLen = ident.length();
    while (baseLexer.getTokenType() != null) {
      int tokenEnd = baseLexer.getTokenEnd();
      // Looks back identLen-1 characters into earlier tokens so that a delimiter split across
      // tokens is still found.
      int textStart = Math.max(stringStart, baseLexer.getTokenStart() - identLen + 1);
      String text = tokenEnd > textStart ? baseLexer.getBufferSequence().subSequence(textStart, tokenEnd).toString() : "";

      int idx = text.indexOf(ident);
      if (idx > -1) {
        addToken(stringStart, lquoteType);
        int stringTokenEnd = textStart + idx;
        if (stringTokenEnd != stringStart) addToken(stringTokenEnd, contentType);
        addToken(stringTokenEnd + identLen, rquoteType);
        // Lexing resumes just past the closing delimiter, in state 0.
        baseLexer.start(baseLexer.getBufferSequence(), stringTokenEnd + identLen, baseLexer.getBufferEnd(), 0);
        return true;
      }
      if (text.indexOf('\n') > -1 && rollbackOnError) break;
      baseLexer.advance();
    }

    // With rollback, a newline or the end of input restores the saved position; otherwise the end
    // of input yields a BAD_CHARACTER token.
    if (rollbackOnError) {
      baseLexer.restore(position);
      return false;
    } else {
      addToken(SqlTokens.BAD_CHARACTER);
      return true;
    }
  }

  /**
   * For "1..5" the flex lexer gives the float "1." and then a period, so pos is 1. "1" is re-lexed
   * with the saved state, offsets 1 to 3 become SQL_OP_RANGE, and lexing resumes at "5".
   */
  public boolean lookAheadRangeOperator(Lexer baseLexer) {
    int tokenStart = baseLexer.getTokenStart();
    int state = baseLexer.getState();
    int pos = getFirstDotPosition(baseLexer);

    if (pos > -1) {
      int bufferEnd = baseLexer.getBufferEnd();
      CharSequence bufferSequence = baseLexer.getBufferSequence();

      baseLexer.start(bufferSequence, tokenStart, tokenStart + pos, state);
      advanceAs(baseLexer, getSqlTokenType(baseLexer));

      addToken(tokenStart + pos + 2, SqlTokens.SQL_OP_RANGE);

      baseLexer.start(bufferSequence, tokenStart + pos + 2, bufferEnd, state);
      advanceAs(baseLexer, getSqlTokenType(baseLexer));
      return true;
    }
    return false;
  }

  /**
   * Returns the first dot's offset within the token, or -1; when a float ending in '.' is not
   * followed by a period, the lexer has already moved on, so the float is emitted here.
   */
  protected int getFirstDotPosition(Lexer baseLexer) {
    IElementType tokenType = baseLexer.getTokenType();
    if (tokenType == SqlTokens.BAD_CHARACTER) {
      return baseLexer.getTokenText().indexOf("..");
    }
    if (tokenType == SqlTokens.SQL_FLOAT_TOKEN && baseLexer.getTokenText().endsWith(".")) {
      int tokenEnd = baseLexer.getTokenEnd();
      int pos = tokenEnd - baseLexer.getTokenStart() - 1;
      baseLexer.advance();
      if (baseLexer.getTokenType() == SqlTokens.SQL_PERIOD) {
        return pos;
      }
      else {
        addToken(tokenEnd, SqlTokens.SQL_FLOAT_TOKEN);
        return -1;
      }
    }
    return -1;
  }
}
