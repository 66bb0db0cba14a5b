/*
 * Spellchecks YAML scalar text, plain and quoted strings, and comments as prose. Every other
 * element goes to the base strategy.
 */
package org.jetbrains.plugins.ruby.spellchecker;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy;
import com.intellij.spellchecker.tokenizer.Tokenizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.yaml.YAMLTokenTypes;

public class YAMLSpellcheckerStrategy extends SpellcheckingStrategy {

  @Override
  public @NotNull Tokenizer getTokenizer(PsiElement element) {
    ASTNode node = element.getNode();
    if (node != null) {
      final IElementType type = node.getElementType();
      // Only these four token types get prose handling. Keys and other YAML tokens keep the
      // default behavior.
      if (type == YAMLTokenTypes.SCALAR_TEXT ||
          type == YAMLTokenTypes.SCALAR_STRING ||
          type == YAMLTokenTypes.SCALAR_DSTRING ||
          type == YAMLTokenTypes.COMMENT) {
        return TEXT_TOKENIZER;
      }
    }
    return super.getTokenizer(element);
  }
}
