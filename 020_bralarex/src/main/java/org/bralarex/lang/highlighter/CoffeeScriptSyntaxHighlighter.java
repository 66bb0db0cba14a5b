/*
 * Maps each CoffeeScript token type to a colour key for the editor: a static table is filled once
 * when the class loads, the highlighting lexer splits the text into tokens, and each token's type
 * is looked up in the table. Colour follows the token type, not the text, so the words "and",
 * "or", "not", "is" and "isnt", which the lexer turns into ANDAND, OROR, EXCL, EQEQEQ and NEQEQ,
 * are coloured as operators, not as keywords.
 */
package org.bralarex.lang.highlighter;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;
import java.util.Map;

import org.bralarex.lang.lexer.CoffeeScriptLexer;
import org.bralarex.lang.lexer.CoffeeScriptTokenTypes;

/** Colours CoffeeScript tokens: keywords, strings and heredocs, numbers, regular expressions, comments, operators. */
public class CoffeeScriptSyntaxHighlighter extends SyntaxHighlighterBase {
  /**
   * Shared by every highlighter instance and only read after the static block; a later put for the
   * same type replaces an earlier one.
   */
  private static final Map<IElementType, TextAttributesKey> ourKeys = new HashMap<IElementType, TextAttributesKey>();

  static {
    // fillMap gives every type in the set the keyword colour, including the JavaScript keywords
    // that COFFEE_KEYWORDS takes in.
    fillMap(ourKeys, CoffeeScriptTokenTypes.COFFEE_KEYWORDS, SyntaxHighlighterColors.KEYWORD);
    for (IElementType type : new IElementType[]{CoffeeScriptTokenTypes.STRING_LITERAL, CoffeeScriptTokenTypes.SINGLE_QUOTE_STRING_LITERAL,
      CoffeeScriptTokenTypes.HEREDOC_START, CoffeeScriptTokenTypes.HEREDOC, CoffeeScriptTokenTypes.HEREDOC_END,
      CoffeeScriptTokenTypes.REGEXP_LITERAL}) {
      ourKeys.put(type, SyntaxHighlighterColors.STRING);
    }
    // The "#{" and "}" around an interpolation get the escape colour so they stand out from the
    // string parts; the tokens of the interpolated expression keep their own colours.
    ourKeys.put(CoffeeScriptTokenTypes.INTERPOLATION_START, SyntaxHighlighterColors.VALID_STRING_ESCAPE);
    ourKeys.put(CoffeeScriptTokenTypes.INTERPOLATION_END, SyntaxHighlighterColors.VALID_STRING_ESCAPE);
    ourKeys.put(CoffeeScriptTokenTypes.NUMERIC_LITERAL, SyntaxHighlighterColors.NUMBER);
    ourKeys.put(CoffeeScriptTokenTypes.LINE_COMMENT, SyntaxHighlighterColors.LINE_COMMENT);
    ourKeys.put(CoffeeScriptTokenTypes.BLOCK_COMMENT, SyntaxHighlighterColors.JAVA_BLOCK_COMMENT);
    for (IElementType type : new IElementType[]{CoffeeScriptTokenTypes.EQ, CoffeeScriptTokenTypes.COMPOUND_ASSIGN,
      CoffeeScriptTokenTypes.FUNCTION_ARROW, CoffeeScriptTokenTypes.PLUS, CoffeeScriptTokenTypes.MINUS, CoffeeScriptTokenTypes.MULT,
      CoffeeScriptTokenTypes.DIV, CoffeeScriptTokenTypes.PERC, CoffeeScriptTokenTypes.LT, CoffeeScriptTokenTypes.GT,
      CoffeeScriptTokenTypes.LE, CoffeeScriptTokenTypes.GE, CoffeeScriptTokenTypes.EQEQ, CoffeeScriptTokenTypes.NE,
      CoffeeScriptTokenTypes.EQEQEQ, CoffeeScriptTokenTypes.NEQEQ, CoffeeScriptTokenTypes.ANDAND, CoffeeScriptTokenTypes.OROR,
      CoffeeScriptTokenTypes.EXCL, CoffeeScriptTokenTypes.QUEST, CoffeeScriptTokenTypes.PLUSPLUS, CoffeeScriptTokenTypes.MINUSMINUS}) {
      ourKeys.put(type, SyntaxHighlighterColors.OPERATION_SIGN);
    }
    ourKeys.put(CoffeeScriptTokenTypes.PARENTHESIS_START, SyntaxHighlighterColors.PARENTHS);
    ourKeys.put(CoffeeScriptTokenTypes.PARENTHESIS_END, SyntaxHighlighterColors.PARENTHS);
    ourKeys.put(CoffeeScriptTokenTypes.BRACKET_START, SyntaxHighlighterColors.BRACKETS);
    ourKeys.put(CoffeeScriptTokenTypes.BRACKET_END, SyntaxHighlighterColors.BRACKETS);
    ourKeys.put(CoffeeScriptTokenTypes.BRACE_START, SyntaxHighlighterColors.BRACES);
    ourKeys.put(CoffeeScriptTokenTypes.BRACE_END, SyntaxHighlighterColors.BRACES);
    ourKeys.put(CoffeeScriptTokenTypes.COMMA, SyntaxHighlighterColors.COMMA);
    ourKeys.put(CoffeeScriptTokenTypes.DOT, SyntaxHighlighterColors.DOT);
  }

  /**
   * A new lexer each time, because a lexer keeps the token lists of its last start call.
   */
  public Lexer getHighlightingLexer() {
    return new CoffeeScriptLexer();
  }

  public TextAttributesKey[] getTokenHighlights(IElementType type) {
    // A type missing from the table, such as COLON, DOT_DOT or IDENTIFIER, gives null here, and
    // pack turns that into an empty array, so the token is left uncoloured.
    return pack(ourKeys.get(type));
  }
}
