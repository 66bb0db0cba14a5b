/*
 * Makes the spellchecker skip the leading '#' or '@' of LESS namespace, mixin, mixin invocation
 * and variable declaration names. getTokenizer hands out the shared SUBSTRING_TOKENIZER only when
 * the element's name identifier is a hash or LESS variable token. Every other element gets the
 * default strategy.
 */
package org.jetbrains.plugins.less;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.spellchecker.inspections.IdentifierSplitter;
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy;
import com.intellij.spellchecker.tokenizer.TokenConsumer;
import com.intellij.spellchecker.tokenizer.Tokenizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.impl.LESSVariableDeclaration;

public class LessSpellcheckingStrategy extends SpellcheckingStrategy {
  // Checks the name without its leading prefix character ('#' or '@')
  private final static Tokenizer SUBSTRING_TOKENIZER = new Tokenizer<PsiNameIdentifierOwner>() {
    @Override
    public void tokenize(@NotNull PsiNameIdentifierOwner element, TokenConsumer consumer) {
      PsiElement nameIdentifier = element.getNameIdentifier();
      if (nameIdentifier == null) {
        return;
      }

      TextRange textRange = nameIdentifier.getTextRange();
      // Stops an empty name from reaching substring(1) below, which would throw on it.
      if (textRange.isEmpty()) {
        return;
      }

      String substring = nameIdentifier.getText().substring(1);
      consumer.consumeToken(element, substring, true, 1, TextRange.allOf(substring), IdentifierSplitter.getInstance());
    }
  };

  @NotNull
  @Override
  public Tokenizer getTokenizer(final PsiElement element) {
    if (element instanceof LESSNamespace ||
        element instanceof LESSMixinInvocation ||
        element instanceof LESSMixin ||
        element instanceof LESSVariableDeclaration) {
      // The cast depends on each of the four types checked above being a PsiNameIdentifierOwner.
      final PsiElement nameIdentifier = ((PsiNameIdentifierOwner)element).getNameIdentifier();
      if (nameIdentifier != null) {
        final IElementType elementType = nameIdentifier.getNode().getElementType();
        if (elementType == CssElementTypes.CSS_HASH || elementType == LESSElementTypes.LESS_VARIABLE) {
          return SUBSTRING_TOKENIZER;
        }
      }
    }

    return super.getTokenizer(element);
  }
}
