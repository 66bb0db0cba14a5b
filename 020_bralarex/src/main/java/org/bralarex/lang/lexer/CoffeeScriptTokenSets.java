/*
 * Both comment token types; the lexer and the parser step over these when looking back at earlier
 * tokens.
 */
package org.bralarex.lang.lexer;

import com.intellij.psi.tree.TokenSet;

/** Sets of CoffeeScript token types. */
public interface CoffeeScriptTokenSets {
  TokenSet COMMENTS_TOKEN_SET = TokenSet.create(CoffeeScriptTokenTypes.LINE_COMMENT, CoffeeScriptTokenTypes.BLOCK_COMMENT);
}
