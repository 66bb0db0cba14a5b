/*
 * Extends the CSS highlighting lexer with LESS state: the nesting depth of '{' blocks and whether
 * the current token follows a LESS variable and comes before the closing ';'. advance updates the
 * depth from the token it is leaving, and getTokenType updates the variable flag and retypes some
 * tokens. getState and initState pack both values above the superclass's 15 state bits, so
 * highlighting can restart in the middle of a file. The lookahead helpers peek ahead in the
 * delegate lexer and then restore its position, so the current token is unchanged.
 */
package org.jetbrains.plugins.less.lexer;

import com.intellij.lexer.LexerPosition;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.CssHighlighterLexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.Nullable;

public class LESSHighlightingLexer extends CssHighlighterLexer {

  /*
    * Bits for "state" variable:
    *
    * - bits 0-14: see the definition for superclass
    * - bits 15-18: BLOCK_LEVEL_MASK - block nesting level (for blocks started with '{')
    * - bit 19: IN_DECLARATION_FLAG - true if current lexeme is after a variable (before ';' of declaration)
    */

  private static final int IN_DECLARATION_FLAG  = 1 << 4;
  /**
   * With 4 bits, getState stores at most 15 levels; deeper nesting comes back as depth 15 after
   * initState.
   */
  private static final int BLOCK_LEVEL_MASK     = (1 << 4) - 1;

  private int blockNestingDepth = 0;
  private boolean inVariableDeclaration = false;

  public LESSHighlightingLexer() {
    super(new LESSLexer());
  }

  public void advance() {
    IElementType type = getTokenType();
    // A '{' seen while the superclass's myAfterKeyframes flag is set is not counted toward the
    // depth.
    if (type == CssElementTypes.CSS_LBRACE && !myAfterKeyframes) {
      ++blockNestingDepth;
    }
    if (type == CssElementTypes.CSS_RBRACE && blockNestingDepth > 0) {
      --blockNestingDepth;
    }
    super.advance();
    // myInsideBlock is derived from the LESS depth after the superclass advances, so in "a { b {
    // color: red } }" the depth goes 2 then 1 at the inner '}' and the lexer still treats the
    // position as inside a block.
    myInsideBlock = blockNestingDepth > 0;
  }

  protected void initState(int state) {
    super.initState(state);
    // Example: a flag of 16 plus a depth of 3 packs to nonCssState 19 (binary 10011), which
    // decodes to inVariableDeclaration true and blockNestingDepth 3.
    int nonCssState = (state >> 15); // the lower 15 bits belong to the superclass
    inVariableDeclaration = (nonCssState & IN_DECLARATION_FLAG) != 0;
    blockNestingDepth = nonCssState & BLOCK_LEVEL_MASK;
  }

  public int getState() {
    int nonCssState = 0;
    nonCssState |= inVariableDeclaration ? IN_DECLARATION_FLAG : 0;
    nonCssState |= blockNestingDepth <= BLOCK_LEVEL_MASK ? blockNestingDepth : BLOCK_LEVEL_MASK;
    return super.getState() | (nonCssState << 15);
  }

  @Override
  public IElementType getTokenType() {
    IElementType tokenType = super.getTokenType();
    if (tokenType == LESSTokenTypes.VARIABLE) {
      // The flag changes on every call, so declaration mode lasts from a variable token until the
      // next ';' token is reported.
      inVariableDeclaration = true;
    }
    else if (tokenType == CssElementTypes.CSS_SEMICOLON) {
      inVariableDeclaration = false;
    }
    else if ((tokenType == CssElementTypes.CSS_IDENT || tokenType == CssElementTypes.CSS_HASH) &&
             lookAhead(1) == CssElementTypes.CSS_LPAREN) {
      return CssElementTypes.CSS_FUNCTION_TOKEN;
    }
    else if (tokenType == LESSTokenTypes.IMPORT_ONCE_SYM) {
      return CssElementTypes.CSS_KEYWORD;
    }
    return tokenType;
  }

  public boolean isPropertyValueAllowed() {
    // Property values are allowed inside a block or after a variable, so "red" in a top-level
    // "@color: red;" is highlighted as a value.
    return !isPropertyNameAllowed() && (myInsideBlock || inVariableDeclaration);
  }

  public boolean isSelectorAllowed() {
    final IElementType nextElement = lookAhead(1);
    // For "a:hover" the token after ':' is the identifier, so a selector is allowed; for "color:
    // red" the raw token after ':' is whitespace, so it is not.
    return !TokenSet.create(CssElementTypes.CSS_SEMICOLON, CssElementTypes.CSS_RBRACE)
      .contains(nextElement) && (nextElement != CssElementTypes.CSS_COLON || rawLookup(2) == CssElementTypes.CSS_IDENT);
  }

  @Nullable
  private IElementType rawLookup(final int steps) {
    return lookAhead(steps, false);
  }

  @Nullable
  private IElementType lookAhead(final int steps) {
    return lookAhead(steps, true);
  }

  @Nullable
  private IElementType lookAhead(final int steps, final boolean skipWS) {
    // Each step counts one token, and with skipWS whitespace tokens are passed without counting;
    // reaching the end yields null.
    int current = steps;
    IElementType result = getDelegate().getTokenType();
    final LexerPosition currentPosition = getDelegate().getCurrentPosition();
    while (current > 0) {
      getDelegate().advance();
      result = getDelegate().getTokenType();
      if (result == null) {
        break;
      }
      if (skipWS && isWhitespace(result)) {
        continue;
      }
      current--;
    }
    getDelegate().restore(currentPosition);
    return result;
  }

  private static boolean isWhitespace(final IElementType type) {
    return CssElementTypes.WHITESPACES.contains(type);
  }
}
