/*
 * Wraps the argument text of a print-like command as a language injection host. The escaper maps
 * host text to injected text one to one, and updateText writes edits back into the first child
 * leaf.
 */
package com.jetbrains.cidr.execution.debugger.backend.lang;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.impl.source.tree.LeafElement;

import org.jetbrains.annotations.NotNull;

public class GDBExpressionPlaceholder extends ASTWrapperPsiElement implements PsiLanguageInjectionHost {
  public GDBExpressionPlaceholder(ASTNode node) {
    super(node);
  }

  public boolean isValidHost() {
    return true;
  }

  public PsiLanguageInjectionHost updateText(@NotNull final String text) {
    // The first child must be a leaf, and its text is replaced by the whole new text.
    final ASTNode child = getNode().getFirstChildNode();
    assert child instanceof LeafElement;

    ((LeafElement)child).replaceWithText(text);
    return this;
  }

  @NotNull
  public LiteralTextEscaper<? extends PsiLanguageInjectionHost> createLiteralTextEscaper() {
    LiteralTextEscaper<GDBExpressionPlaceholder> result = new LiteralTextEscaper<GDBExpressionPlaceholder>(this) {
      public boolean decode(@NotNull final TextRange rangeInsideHost, @NotNull final StringBuilder outChars) {
        // getText here is the placeholder's own text, and characters are copied unchanged because
        // nothing is escaped.
        outChars.append(getText().substring(rangeInsideHost.getStartOffset(), rangeInsideHost.getEndOffset()));
        return true;
      }

      public int getOffsetInHost(final int offsetInDecoded, @NotNull final TextRange rangeInsideHost) {
        // This is an identity mapping, which matches ranges that start at host offset 0, as
        // OCLanguageInjector registers them.
        return offsetInDecoded;
      }

      public boolean isOneLine() {
        return true;
      }
    };
    return result;
  }
}
