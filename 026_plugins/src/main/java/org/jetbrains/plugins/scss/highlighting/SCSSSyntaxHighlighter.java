/*
 * Colors SCSS source by lexing it with the SCSS highlighting lexer. It then maps SCSS token types
 * onto token types whose colors the Sass highlighter already defines, and asks the Sass parent for
 * those colors.
 */
package org.jetbrains.plugins.scss.highlighting;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.sass.highlighting.SASSSyntaxHighlighter;
import org.jetbrains.plugins.sass.psi.SASSTokenTypes;
import org.jetbrains.plugins.scss.lexer.SCSSHighlightingLexer;
import org.jetbrains.plugins.scss.lexer.SCSSTokenTypes;

public class SCSSSyntaxHighlighter extends SASSSyntaxHighlighter implements SCSSTokenTypes{
  public SCSSSyntaxHighlighter() {
  }

  @Override
  @NotNull
  public Lexer getHighlightingLexer() {
    return new SCSSHighlightingLexer();
  }

  @Override
  @NotNull
  public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {

    // Comment, mixin and include are checked before the keyword set. They therefore keep their
    // Sass counterparts' colors even if the keyword set also holds them, and any other keyword
    // takes the CSS keyword color.
    if (tokenType == SCSSTokenTypes.COMMENT) {
      TextAttributesKey[] textAttributesKeys = super.getTokenHighlights(SASSTokenTypes.LOUD_COMMENT);
      if (textAttributesKeys != null) return textAttributesKeys;
    } else if (tokenType == SCSSTokenTypes.MIXIN) {
      TextAttributesKey[] textAttributesKeys = super.getTokenHighlights(SASSTokenTypes.MIXIN);
      if (textAttributesKeys != null) return textAttributesKeys;
    } else if (tokenType == SCSSTokenTypes.INCLUDE) {
      TextAttributesKey[] textAttributesKeys = super.getTokenHighlights(SASSTokenTypes.INCLUDE);
      if (textAttributesKeys != null) return textAttributesKeys;
    } else if (KEYWORDS.contains(tokenType)) {
      TextAttributesKey[] textAttributesKeys = super.getTokenHighlights(CssElementTypes.CSS_KEYWORD);
      if (textAttributesKeys != null) return textAttributesKeys;
    } else {
      TextAttributesKey[] textAttributesKeys = super.getTokenHighlights(tokenType);
      if (textAttributesKeys != null) return textAttributesKeys;
    }

    // Every branch falls through to this exception when the parent returns null, so callers never
    // receive a null array.
    throw new IllegalStateException ("@NotNull method org/jetbrains/plugins/scss/highlighting/SCSSSyntaxHighlighter" +
                                     ".getTokenHighlights must not return null");
  }

}
