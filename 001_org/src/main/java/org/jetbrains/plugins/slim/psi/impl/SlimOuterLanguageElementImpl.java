/*
 * Leaf PSI element for outer-language text, built from a token type and its characters. Visitors
 * are routed to visitOuterLanguageElement.
 */
package org.jetbrains.plugins.slim.psi.impl;

import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.slim.psi.SlimOuterLanguageElement;

public final class SlimOuterLanguageElementImpl extends LeafPsiElement implements SlimOuterLanguageElement {
  public SlimOuterLanguageElementImpl(IElementType type, CharSequence text) {
    super(type, text);
  }

  @Override
  public String toString() {
    // Includes the element type so tree dumps show which outer token this is.
    return "Outer: " + getElementType();
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    visitor.visitOuterLanguageElement(this);
  }
}
