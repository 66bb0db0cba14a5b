/*
 * Holds static helpers and constants shared by the JavaScript parsers. Dialect checks read the
 * value stored on the PsiBuilder under JS_DIALECT_KEY, and the identifier and property-name tests
 * use them to choose which keyword set may act as a name. checkMatches consumes an expected token
 * or reports a bundle message. hasSemanticLinefeedBefore looks for a line break before the current
 * token. The two binders decide which surrounding whitespace and comments a completed node
 * absorbs.
 */
package com.intellij.lang.javascript.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespacesAndCommentsBinder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

public class Parsing {

  /**
   * JSParser.parseJS reads this from FORCE_CONTEXT_KEY. Both values start parsing with a type, and
   * Parameter also accepts a leading spread token.
   */
  public static enum ForceContext {
    Type, Parameter
  }

  public static final Key<JSLanguageDialect> JS_DIALECT_KEY = Key.create("JS_DIALECT");
  public static final Key<ForceContext> FORCE_CONTEXT_KEY = Key.create("FORCE_CONTEXT");

  protected static int MAX_TREE_DEPTH = 100;

  /**
   * On a match the token is consumed and true is returned. On a mismatch the lexer does not move
   * and only an error is recorded, so the caller decides whether to drop its marker.
   */
  protected static boolean checkMatches(PsiBuilder builder, IElementType token, @NonNls @PropertyKey(resourceBundle = "com.intellij.lang.javascript.JavaScriptBundle") String errorMessageKey) {
    if (builder.getTokenType() == token) {
      builder.advanceLexer();
      return true;
    }
    else {
      builder.error(JSBundle.message(errorMessageKey));
      return false;
    }

  }

  /**
   * Each dialect check compares by identity with the value parseJS put on the builder.
   */
  protected static boolean isECMAL4(PsiBuilder builder) {
    return builder.getUserData(JS_DIALECT_KEY) == JavaScriptSupportLoader.ECMA_SCRIPT_L4;
  }

  protected static boolean isGwt(PsiBuilder builder) {
    return builder.getUserData(JS_DIALECT_KEY) == JavaScriptSupportLoader.GWT_DIALECT;
  }

  protected static boolean isECMA6(PsiBuilder builder) {
    return builder.getUserData(JS_DIALECT_KEY) == JavaScriptSupportLoader.ECMA_SCRIPT_6;
  }

  protected static boolean isTypeScript(PsiBuilder builder) {
    return builder.getUserData(JS_DIALECT_KEY) == JavaScriptSupportLoader.TYPESCRIPT;
  }

  /**
   * A plain IDENTIFIER is accepted in every dialect. Otherwise the dialects are tested in order,
   * ECMAL4, TypeScript, GWT, then the default JS keyword set.
   */
  static boolean isIdentifierToken(IElementType type, PsiBuilder builder) {
    if (type == JSTokenTypes.IDENTIFIER) return true;

    if (isECMAL4(builder)) {
      return JSTokenTypes.AS_IDENTIFIER_TOKENS_SET.contains(type);
    }
    else if (isTypeScript(builder)) {
      return JSTokenTypes.TS_IDENTIFIERS_TOKENS_SET.contains(type);
    }
    else if (isGwt(builder)) {
      return JSTokenTypes.GWT_IDENTIFIER_TOKENS_SET.contains(type);
    }
    else {
      return JSTokenTypes.JS_IDENTIFIER_TOKENS_SET.contains(type);
    }
  }

  /**
   * Only ECMAL4 has its own property-name set; TypeScript and every other dialect use the JS set.
   */
  static boolean isPropertyToken(IElementType type, PsiBuilder builder) {
    if (isECMAL4(builder)) {
      return JSTokenTypes.AS_PROPERTY_NAME_TOKENS_SET.contains(type);
    }
    else {
      return JSTokenTypes.JS_PROPERTY_NAME_TOKENS_SET.contains(type);
    }
  }
  
  protected Parsing() {
  }

    /**
     * This returns true immediately at end of input and before }, else, while or class. Otherwise
     * it walks backwards over the raw whitespace and comment tokens before the current token,
     * looking for LF, CR, U+2028 or U+2029.
     */
    protected static boolean hasSemanticLinefeedBefore(PsiBuilder builder) {
        final IElementType token = builder.getTokenType();
        if (token == null) return true;
        if (token == JSTokenTypes.RBRACE) return true;
        if (token == JSTokenTypes.ELSE_KEYWORD) return true;
        if (token == JSTokenTypes.WHILE_KEYWORD) return true; // part of 'do ... while'
        if (token == JSTokenTypes.CLASS_KEYWORD) return true;

        // rawLookup sees the whitespace and comment tokens that getTokenType skips; -1 is the
        // token directly before the current one.
        int current = -1;
        IElementType tokenBefore = builder.rawLookup(current);

        while (tokenBefore == JSTokenTypes.WHITE_SPACE || JSTokenTypes.COMMENTS.contains(tokenBefore)) {
            int tokenStart = builder.rawTokenTypeStart(current);
            int end = builder.getCurrentOffset();
            final CharSequence text = builder.getOriginalText();
            // The scan runs from the hidden token's start up to the current token's offset, so
            // each step back widens the range. A line break inside a comment also counts.
            for (int i = tokenStart; i < end; i++) {
                final char ch = text.charAt(i);
                if (ch == '\n' || ch == '\u2028' || ch == '\u2029' || ch == '\r') return true;
            }
            --current;
            tokenBefore = builder.rawLookup(current);
        }
        return false;
    }

  /**
   * The tokens passed in are the hidden tokens before the node. Trailing whitespace and line
   * comments are skipped backwards, and if the next token is a doc comment, its index is returned
   * so the node starts there. For [DOC_COMMENT, END_OF_LINE_COMMENT, WHITE_SPACE] the result is 0.
   * For [WHITE_SPACE] i falls to -1, type becomes null, and the result is 1, so the node starts
   * after every hidden token.
   */
  protected static WhitespacesAndCommentsBinder INCLUDE_DOC_COMMENT_AT_LEFT = new WhitespacesAndCommentsBinder() {
    public int getEdgePosition(final List<IElementType> tokens, final boolean atStreamEdge, WhitespacesAndCommentsBinder.TokenTextGetter getter) {
      int i = tokens.size() - 1;
      IElementType type = i >= 0 ? tokens.get(i) : null;

      while (type == JSTokenTypes.WHITE_SPACE || type == JSTokenTypes.END_OF_LINE_COMMENT) {
        type = --i >= 0 ? tokens.get(i) : null;
      }

      if (type == JSTokenTypes.DOC_COMMENT) {
        return i;
      }
      return tokens.size();
    }
  };

  /**
   * Returning 0 keeps every trailing whitespace and comment token outside the node.
   */
  protected static final WhitespacesAndCommentsBinder DO_NOT_INCLUDE_ANYTHING_AT_RIGHT = new WhitespacesAndCommentsBinder() {
    public int getEdgePosition(final List<IElementType> tokens, final boolean atStreamEdge, WhitespacesAndCommentsBinder.TokenTextGetter getter) {
      return 0;
    }
  };

}
