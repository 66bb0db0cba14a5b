/*
 * Maps Ruby token types to editor colors for one language level. A static table, filled once,
 * pairs token types and token sets with RubyHighlighter keys. It includes the synthetic SYMBOL,
 * SIMPLE_STRING and INTERPOLATED_STRING types that RubyHighlightingLexer produces.
 * getTokenHighlights looks each type up there, and getHighlightingLexer returns a fresh
 * RubyHighlightingLexer over a RubyLexer for the stored level.
 */
package org.jetbrains.plugins.ruby.ruby.lang.highlighter;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyLexer;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.ruby19.Ruby19TokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.TokenBNF;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementType;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RubySyntaxHighlighter extends SyntaxHighlighterBase implements RubyTokenTypes {

  //All bracket tokens
  private static final TokenSet BRACKET_TOKENS =
    TokenSet.orSet(new TokenSet[]{TokenBNF.tLPARENS, TokenBNF.tLBRACKS, TokenBNF.tLBRACES, TokenBNF.tRBRACES});

  /**
   * Produced by RubyHighlightingLexer for a symbol start merged with its name.
   */
  public static final RubyElementType SYMBOL = new RubyElementType("RUBY_SYMBOL_FOR_HIGHLIGHTING", null);

  /**
   * Later puts overwrite earlier ones, so a type in several sets gets the key from the last
   * fillMap or put that names it.
   */
  private static final Map<IElementType, TextAttributesKey> TOKEN_ATTRIBUTES = new HashMap<IElementType, TextAttributesKey>();

  static {
    fillMap(TOKEN_ATTRIBUTES, TokenBNF.kALL_RESWORDS, RubyHighlighter.KEYWORD);
    fillMap(TOKEN_ATTRIBUTES, TokenBNF.tOPS, RubyHighlighter.OPERATION_SIGN);
    fillMap(TOKEN_ATTRIBUTES, TokenBNF.tOP_ASGNS, RubyHighlighter.OPERATION_SIGN);
    fillMap(TOKEN_ATTRIBUTES, TokenBNF.tBINARY_OPS, RubyHighlighter.OPERATION_SIGN);

    // Entries from Ruby19TokenTypes, here and below, sit in the same static table that every
    // instance uses, whatever its language level.
    TOKEN_ATTRIBUTES.put(Ruby19TokenTypes.tARROW, RubyHighlighter.OPERATION_SIGN);

    //Comments
    fillMap(TOKEN_ATTRIBUTES, TokenBNF.tCOMMENTS, RubyHighlighter.COMMENT);

    //Numbers
    fillMap(TOKEN_ATTRIBUTES, TokenBNF.tNUMBERS, RubyHighlighter.NUMBER);

    //Brackets
    fillMap(TOKEN_ATTRIBUTES, BRACKET_TOKENS, RubyHighlighter.BRACKETS);

    //Strings
    TOKEN_ATTRIBUTES.put(RubyHighlightingLexer.SIMPLE_STRING, RubyHighlighter.SIMPLE_STRING);
    TOKEN_ATTRIBUTES.put(Ruby19TokenTypes.tONE_CHARACTER_STRING, RubyHighlighter.SIMPLE_STRING);
    TOKEN_ATTRIBUTES.put(RubyHighlightingLexer.INTERPOLATED_STRING, RubyHighlighter.INTERPOLATED_STRING);

    //RubyRegexps
    fillMap(TOKEN_ATTRIBUTES, TokenBNF.tREGEXP_DELIMITERS, RubyHighlighter.REGEXPS);

    //RubyWords
    TOKEN_ATTRIBUTES.put(tWORDS_CONTENT, RubyHighlighter.WORDS);
    fillMap(TOKEN_ATTRIBUTES, TokenBNF.tWORDS_DELIMITERS, RubyHighlighter.WORDS);

    //RubySymbols
    TOKEN_ATTRIBUTES.put(Ruby19TokenTypes.tSYMBOLS_CONTENT, RubyHighlighter.WORDS);
    // Contents of symbol lists share the WORDS color with word lists.
    fillMap(TOKEN_ATTRIBUTES, TokenBNF.tSYMBOLS_DELIMITERS, RubyHighlighter.WORDS);

    //HEREDOCs
    TOKEN_ATTRIBUTES.put(tHEREDOC_CONTENT, RubyHighlighter.HEREDOC_CONTENT);
    // Heredoc ids and heredoc bodies get different keys. A body that RubyHighlightingLexer retypes
    // into a language's element type is not in this table and gets no color here.
    fillMap(TOKEN_ATTRIBUTES, TokenBNF.tHEREDOC_ALL_IDS, RubyHighlighter.HEREDOC_ID);

    //Expr substitutions
    fillMap(TOKEN_ATTRIBUTES, TokenBNF.tEXPR_SUBT_TOKENS, RubyHighlighter.EXPR_SUBST_MARKS);

    //Misc tokens
    TOKEN_ATTRIBUTES.put(tCOMMA, RubyHighlighter.COMMA);
    TOKEN_ATTRIBUTES.put(tDOT, RubyHighlighter.DOT);
    TOKEN_ATTRIBUTES.put(tCOLON, RubyHighlighter.COLON);
    TOKEN_ATTRIBUTES.put(tCOLON2, RubyHighlighter.COLON);
    TOKEN_ATTRIBUTES.put(tCOLON3, RubyHighlighter.COLON);
    TOKEN_ATTRIBUTES.put(tSEMICOLON, RubyHighlighter.SEMICOLON);
    TOKEN_ATTRIBUTES.put(tLINE_CONTINUATION, RubyHighlighter.LINE_CONTINUATION);

    //Identifiers
    TOKEN_ATTRIBUTES.put(tIDENTIFIER, RubyHighlighter.IDENTIFIER);
    TOKEN_ATTRIBUTES.put(tCONSTANT, RubyHighlighter.CONSTANT);
    TOKEN_ATTRIBUTES.put(tCVAR, RubyHighlighter.CVAR);
    TOKEN_ATTRIBUTES.put(tGVAR, RubyHighlighter.GVAR);
    TOKEN_ATTRIBUTES.put(tIVAR, RubyHighlighter.IVAR);

    // Group refs
    TOKEN_ATTRIBUTES.put(tNTH_REF, RubyHighlighter.GROUP_REF);
    TOKEN_ATTRIBUTES.put(tBACK_REF, RubyHighlighter.GROUP_REF);

    // Escape sequences
    TOKEN_ATTRIBUTES.put(tESCAPE_SEQUENCE, RubyHighlighter.ESCAPE_SEQUENCE);

    // Invalid escape sequences
    TOKEN_ATTRIBUTES.put(tINVALID_ESCAPE_SEQUENCE, RubyHighlighter.INVALID_ESCAPE_SEQUENCE);

    // Bad character
    TOKEN_ATTRIBUTES.put(tBAD_CHARACTER, RubyHighlighter.BAD_CHARACTER);

    // Hash Association
    TOKEN_ATTRIBUTES.put(tASSOC, RubyHighlighter.HASH_ASSOC);

    TOKEN_ATTRIBUTES.put(SYMBOL, RubyHighlighter.SYMBOL);
  }

  /**
   * Chooses the lexer grammar and is passed unchanged to each new RubyLexer.
   */
  private final LanguageLevel languageLevel;

  public RubySyntaxHighlighter(final LanguageLevel languageLevel) {
    this.languageLevel = languageLevel;
  }


  @NotNull
  public Lexer getHighlightingLexer() {
    // A new lexer per call gives each caller its own merge function, and so its own stack of open
    // strings.
    final RubyHighlightingLexer lexer = new RubyHighlightingLexer(new RubyLexer(languageLevel));
    return lexer;
  }

  @NotNull
  public TextAttributesKey[] getTokenHighlights(final IElementType tokenType) {
    // A type missing from the table looks up null, which pack turns into an empty array, so the
    // token gets no highlighting.
    final TextAttributesKey[] result = pack(TOKEN_ATTRIBUTES.get(tokenType));
    return result;
  }

}
