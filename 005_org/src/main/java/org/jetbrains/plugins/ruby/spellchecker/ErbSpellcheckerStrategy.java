/*
 * Makes the spellchecker treat every ERB comment token as plain prose. Any other element, or one
 * with no AST node, gets the base strategy's tokenizer.
 */
package org.jetbrains.plugins.ruby.spellchecker;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy;
import com.intellij.spellchecker.tokenizer.Tokenizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.erb.psi.ERbTokenTypes;

public class ErbSpellcheckerStrategy extends SpellcheckingStrategy {
  @Override
  public @NotNull Tokenizer getTokenizer(PsiElement element) {
    ASTNode node = element.getNode();
    if (node != null) {
      final IElementType type = node.getElementType();
      // Comment tokens get TEXT_TOKENIZER, so their text is split into ordinary words rather than
      // handled as code.
      if (ERbTokenTypes.RHTML_ALL_COMMENT_TOKENS.contains(type)) {
        return TEXT_TOKENIZER;
      }
    }
    return super.getTokenizer(element);
  }
}
