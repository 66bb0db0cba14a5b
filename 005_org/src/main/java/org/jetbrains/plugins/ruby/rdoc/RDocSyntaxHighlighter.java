/*
 * Colors RDoc text in the editor by running its own RDoc lexer and looking each token type up in a
 * fixed table of color keys from RDocHighlighter. The table is filled once when the class loads
 * and only read afterwards.
 */
package org.jetbrains.plugins.ruby.rdoc;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rdoc.lexer.RDocLexer;

public class RDocSyntaxHighlighter extends SyntaxHighlighterBase implements RDocTokenTypes {
  private static final Map<IElementType, TextAttributesKey> tokenAttributes = new HashMap<IElementType, TextAttributesKey>();

  static {
    // Several token types share one key: reserved words, @param and @return all use KEYWORD, both
    // number kinds use NUMBER, and type and message tokens use IDENTIFIER.
    tokenAttributes.put(RESWORD, RDocHighlighter.KEYWORD);
    tokenAttributes.put(DIRECTIVE, RDocHighlighter.DIRECTIVE);
    tokenAttributes.put(BOLD, RDocHighlighter.BOLD);
    tokenAttributes.put(ITALIC, RDocHighlighter.ITALIC);
    tokenAttributes.put(TYPE_WRITER, RDocHighlighter.TYPE_WRITER);
    tokenAttributes.put(HEADINGS, RDocHighlighter.HEADINGS);
    tokenAttributes.put(URL, RDocHighlighter.URL);
    tokenAttributes.put(EMAIL, RDocHighlighter.EMAIL);

    tokenAttributes.put(INTEGER, RDocHighlighter.NUMBER);
    tokenAttributes.put(FLOAT, RDocHighlighter.NUMBER);
    tokenAttributes.put(STRING, RDocHighlighter.STRING);
    tokenAttributes.put(VAR, RDocHighlighter.IVAR);
    tokenAttributes.put(GVAR, RDocHighlighter.GVAR);
    tokenAttributes.put(SYMBOL, RDocHighlighter.SYMBOL);

    //special
    tokenAttributes.put(PARAM, RDocHighlighter.KEYWORD);
    tokenAttributes.put(RETURN, RDocHighlighter.KEYWORD);
    tokenAttributes.put(TYPE, RDocHighlighter.IDENTIFIER);
    tokenAttributes.put(MESSAGE, RDocHighlighter.IDENTIFIER);
  }

  @NotNull
  public TextAttributesKey[] getTokenHighlights(IElementType iElementType) {
    // A token type missing from the table gives null, which pack turns into an empty array,
    // leaving that token without RDoc coloring.
    return SyntaxHighlighterBase.pack(tokenAttributes.get(iElementType));
  }

  @NotNull
  public Lexer getHighlightingLexer() {
    return new RDocLexer(true);
  }
}
