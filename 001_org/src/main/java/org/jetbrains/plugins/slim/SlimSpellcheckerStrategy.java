/*
 * Spell-checks the plain text of comments, filter bodies, static content and tag tokens. Every
 * other element falls back to the base strategy's default tokenizer.
 */
package org.jetbrains.plugins.slim;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy;
import com.intellij.spellchecker.tokenizer.Tokenizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.slim.psi.SlimTokenTypes;

public final class SlimSpellcheckerStrategy extends SpellcheckingStrategy {

  private static final TokenSet TOKENS_2_INSPECT = TokenSet.create(
      SlimTokenTypes.CODE_COMMENT,
      SlimTokenTypes.HTML_COMMENT,
      SlimTokenTypes.FILTER_CONTENT,
      SlimTokenTypes.STATIC_CONTENT,
      SlimTokenTypes.TAG
  );

  @Override
  @NotNull
  public Tokenizer getTokenizer(PsiElement element) {
    final ASTNode node = element.getNode();
    // A null node cannot be classified, so it takes the inherited path instead of being
    // dereferenced.
    if (node == null || !TOKENS_2_INSPECT.contains(node.getElementType())) {
      return super.getTokenizer(element);
    }
    return TEXT_TOKENIZER;
  }
}
