/*
 * Static helpers that map an element back to the symbol whose content it is, returning null
 * otherwise.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;

public class RSymbolNavigator {
  private RSymbolNavigator() {
  }

  @Nullable
  public static RSymbol getSymbolByObject(@NotNull final PsiElement psiElement) {
    final PsiElement parent = psiElement.getParent();
    // The identity check ensures that only the symbol's content child matches, not any other
    // child.
    if ((parent instanceof RSymbol) && (((RSymbol)parent).getContent() == psiElement)) return (RSymbol)parent;
    return null;
  }
  
  @Nullable
  public static RSymbol getSymbolByObjectOrStringContent(@NotNull final PsiElement psiElement) {
    final PsiElement parent = psiElement.getParent();
    // Inside a string literal the element sits one level deeper, so the literal itself is checked
    // as the symbol content.
    if (parent instanceof RStringLiteral) {
      return getSymbolByObject(parent);
    }
    else {
      return getSymbolByObject(psiElement);
    }
  }
}
