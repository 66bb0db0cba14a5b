/*
 * Maps each token type from the lexer to a style key through a static table filled once when the
 * class loads, then passes that key through the instance's dialect map before handing it to the
 * editor. The dialect, fixed at construction, picks how each new lexer splits the text. The symbol
 * keys are not in the token table, so token lookup never yields them; they are only declared here
 * and made available for remapping.
 */
package com.intellij.lang.javascript.highlighting;

import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptLexer;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.editor.colors.CodeInsightColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import java.util.HashMap;
import java.util.Map;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * JavaScript highlighting: the style of each token of the dialect's lexer, and the keys of the kinds of symbols that
 * semantic highlighting tells apart. A dialect's highlighter maps these keys to its own (see {@link #getMappedKey});
 * JavaScript itself maps none.
 */
public class JSHighlighter extends SyntaxHighlighterBase {
  /**
   * The first argument is the key's external name, the identity a color scheme stores; the second
   * is the key whose style it inherits until set. ECMAL4Highlighter cuts the first three
   * characters of each name, so the symbol keys it lists must keep the JS. prefix.
   */
  public static final TextAttributesKey JS_KEYWORD =
    TextAttributesKey.createTextAttributesKey("JS.KEYWORD", SyntaxHighlighterColors.KEYWORD);
  public static final TextAttributesKey JS_CLASS =
    TextAttributesKey.createTextAttributesKey("JS.CLASS", CodeInsightColors.CLASS_NAME_ATTRIBUTES);
  public static final TextAttributesKey JS_INTERFACE =
    TextAttributesKey.createTextAttributesKey("JS.INTERFACE", CodeInsightColors.CLASS_NAME_ATTRIBUTES);
  /**
   * Has no fallback key, unlike the other symbol kinds, so it gets only what a color scheme gives
   * it.
   */
  public static final TextAttributesKey JS_INSTANCE_MEMBER_FUNCTION =
    TextAttributesKey.createTextAttributesKey("JS.INSTANCE_MEMBER_FUNCTION", (TextAttributesKey)null);
  public static final TextAttributesKey JS_STATIC_MEMBER_FUNCTION =
    TextAttributesKey.createTextAttributesKey("JS.STATIC_MEMBER_FUNCTION", CodeInsightColors.STATIC_METHOD_ATTRIBUTES);
  /**
   * Several symbol kinds share a fallback, such as global functions with static methods and global
   * variables with instance fields, so they look alike until styled apart.
   */
  public static final TextAttributesKey JS_GLOBAL_FUNCTION =
    TextAttributesKey.createTextAttributesKey("JS.GLOBAL_FUNCTION", CodeInsightColors.STATIC_METHOD_ATTRIBUTES);
  public static final TextAttributesKey JS_INSTANCE_MEMBER_VARIABLE =
    TextAttributesKey.createTextAttributesKey("JS.INSTANCE_MEMBER_VARIABLE", CodeInsightColors.INSTANCE_FIELD_ATTRIBUTES);
  public static final TextAttributesKey JS_STATIC_MEMBER_VARIABLE =
    TextAttributesKey.createTextAttributesKey("JS.STATIC_MEMBER_VARIABLE", CodeInsightColors.INSTANCE_FIELD_ATTRIBUTES);
  public static final TextAttributesKey JS_LOCAL_VARIABLE =
    TextAttributesKey.createTextAttributesKey("JS.LOCAL_VARIABLE", CodeInsightColors.LOCAL_VARIABLE_ATTRIBUTES);
  public static final TextAttributesKey JS_GLOBAL_VARIABLE =
    TextAttributesKey.createTextAttributesKey("JS.GLOBAL_VARIABLE", CodeInsightColors.INSTANCE_FIELD_ATTRIBUTES);
  public static final TextAttributesKey JS_PARAMETER =
    TextAttributesKey.createTextAttributesKey("JS.PARAMETER", CodeInsightColors.PARAMETER_ATTRIBUTES);

  public static final TextAttributesKey JS_LINE_COMMENT =
    TextAttributesKey.createTextAttributesKey("JS.LINE_COMMENT", SyntaxHighlighterColors.LINE_COMMENT);
  public static final TextAttributesKey JS_BLOCK_COMMENT =
    TextAttributesKey.createTextAttributesKey("JS.BLOCK_COMMENT", SyntaxHighlighterColors.JAVA_BLOCK_COMMENT);
  public static final TextAttributesKey JS_DOC_COMMENT =
    TextAttributesKey.createTextAttributesKey("JS.DOC_COMMENT", SyntaxHighlighterColors.DOC_COMMENT);
  public static final TextAttributesKey JS_STRING =
    TextAttributesKey.createTextAttributesKey("JS.STRING", SyntaxHighlighterColors.STRING);
  public static final TextAttributesKey JS_NUMBER =
    TextAttributesKey.createTextAttributesKey("JS.NUMBER", SyntaxHighlighterColors.NUMBER);
  /**
   * Regular expression literals fall back to the string style.
   */
  public static final TextAttributesKey JS_REGEXP =
    TextAttributesKey.createTextAttributesKey("JS.REGEXP", SyntaxHighlighterColors.STRING);
  public static final TextAttributesKey JS_OPERATION_SIGN =
    TextAttributesKey.createTextAttributesKey("JS.OPERATION_SIGN", SyntaxHighlighterColors.OPERATION_SIGN);
  public static final TextAttributesKey JS_PARENTHS =
    TextAttributesKey.createTextAttributesKey("JS.PARENTHS", SyntaxHighlighterColors.PARENTHS);
  public static final TextAttributesKey JS_BRACKETS =
    TextAttributesKey.createTextAttributesKey("JS.BRACKETS", SyntaxHighlighterColors.BRACKETS);
  public static final TextAttributesKey JS_BRACES =
    TextAttributesKey.createTextAttributesKey("JS.BRACES", SyntaxHighlighterColors.BRACES);
  public static final TextAttributesKey JS_COMMA =
    TextAttributesKey.createTextAttributesKey("JS.COMMA", SyntaxHighlighterColors.COMMA);
  public static final TextAttributesKey JS_DOT =
    TextAttributesKey.createTextAttributesKey("JS.DOT", SyntaxHighlighterColors.DOT);
  public static final TextAttributesKey JS_SEMICOLON =
    TextAttributesKey.createTextAttributesKey("JS.SEMICOLON", SyntaxHighlighterColors.JAVA_SEMICOLON);
  /**
   * The external name here differs from the field name; the external name, not the field, is what
   * a scheme stores.
   */
  public static final TextAttributesKey JS_BAD_CHARACTER =
    TextAttributesKey.createTextAttributesKey("JS.BADCHARACTER", HighlighterColors.BAD_CHARACTER);

  /**
   * Static and shared by every instance and dialect; filled once in the static block and only read
   * afterwards, so a token type missing here gets no style at all.
   */
  private static final Map<IElementType, TextAttributesKey> ourTokenKeys = new HashMap<IElementType, TextAttributesKey>();
  static {
    // fillMap of the base class puts the same key for every token type in the set.
    fillMap(ourTokenKeys, JSTokenTypes.KEYWORDS, JS_KEYWORD);
    fillMap(ourTokenKeys, JSTokenTypes.STRING_LITERALS, JS_STRING);
    // All operator tokens share one key; the set is built by joining the operator families with
    // single tokens such as comparisons, increments, logical and bitwise signs, the ternary parts
    // and the arrow.
    fillMap(ourTokenKeys, TokenSet.orSet(JSTokenTypes.ASSIGNMENT_OPERATIONS, JSTokenTypes.EQUALITY_OPERATIONS, JSTokenTypes.SHIFT_OPERATIONS,
      JSTokenTypes.ADDITIVE_OPERATIONS, JSTokenTypes.MULTIPLICATIVE_OPERATIONS, TokenSet.create(JSTokenTypes.LT, JSTokenTypes.GT,
      JSTokenTypes.LE, JSTokenTypes.GE, JSTokenTypes.PLUSPLUS, JSTokenTypes.MINUSMINUS, JSTokenTypes.ANDAND, JSTokenTypes.OROR,
      JSTokenTypes.AND, JSTokenTypes.OR, JSTokenTypes.XOR, JSTokenTypes.EXCL, JSTokenTypes.TILDE, JSTokenTypes.QUEST,
      JSTokenTypes.COLON, JSTokenTypes.EQGT)), JS_OPERATION_SIGN);
    // Single tokens are put one at a time; paired tokens such as the two parentheses map to one
    // shared key.
    ourTokenKeys.put(JSTokenTypes.NUMERIC_LITERAL, JS_NUMBER);
    ourTokenKeys.put(JSTokenTypes.REGEXP_LITERAL, JS_REGEXP);
    ourTokenKeys.put(JSTokenTypes.END_OF_LINE_COMMENT, JS_LINE_COMMENT);
    ourTokenKeys.put(JSTokenTypes.C_STYLE_COMMENT, JS_BLOCK_COMMENT);
    ourTokenKeys.put(JSTokenTypes.DOC_COMMENT, JS_DOC_COMMENT);
    ourTokenKeys.put(JSTokenTypes.LPAR, JS_PARENTHS);
    ourTokenKeys.put(JSTokenTypes.RPAR, JS_PARENTHS);
    ourTokenKeys.put(JSTokenTypes.LBRACKET, JS_BRACKETS);
    ourTokenKeys.put(JSTokenTypes.RBRACKET, JS_BRACKETS);
    ourTokenKeys.put(JSTokenTypes.LBRACE, JS_BRACES);
    ourTokenKeys.put(JSTokenTypes.RBRACE, JS_BRACES);
    ourTokenKeys.put(JSTokenTypes.COMMA, JS_COMMA);
    ourTokenKeys.put(JSTokenTypes.DOT, JS_DOT);
    ourTokenKeys.put(JSTokenTypes.SEMICOLON, JS_SEMICOLON);
    ourTokenKeys.put(JSTokenTypes.BAD_CHARACTER, JS_BAD_CHARACTER);
  }

  /**
   * Handed to every lexer this highlighter creates; the no-argument constructor uses the plain
   * JavaScript options.
   */
  private final DialectOptionHolder myDialect;

  public JSHighlighter() {
    this(DialectOptionHolder.JS);
  }

  public JSHighlighter(DialectOptionHolder dialect) {
    myDialect = dialect;
  }

  @Override
  public Lexer getHighlightingLexer() {
    return new JavaScriptLexer(myDialect);
  }

  @Override
  public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
    // Lookup, then remap, then pack: an unknown token gives null, getMappedKey returns null
    // unchanged, and pack turns null into an empty array, so the token stays unstyled.
    return pack(getMappedKey(ourTokenKeys.get(tokenType)));
  }

  /** A dialect's own key for each JavaScript key it styles differently. */
  protected final Map<TextAttributesKey, TextAttributesKey> myKeysMap = new HashMap<TextAttributesKey, TextAttributesKey>();

  /** This highlighter's key for a JavaScript key: the dialect's own one, or the key itself. */
  public TextAttributesKey getMappedKey(TextAttributesKey original) {
    // A null key stays null so unknown tokens pass through; in ECMAL4Highlighter, JS_KEYWORD maps
    // to its ActionScript key while JS_STRING, absent from the map, comes back unchanged.
    if (original == null) return null;
    TextAttributesKey mapped = myKeysMap.get(original);
    return mapped != null ? mapped : original;
  }
}
