/*
 * Reference that resolves to the very element it sits on.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import org.jetbrains.annotations.NotNull;

/**
 * A reference that stands for its element itself (used to highlight an element like a usage).
 */
public class RPsiElementReference implements PsiReference {
  private final PsiElement myElement;

  public RPsiElementReference(@NotNull final PsiElement element) {
    myElement = element;
  }

  @Override
  public PsiElement getElement() {
    return myElement;
  }

  @Override
  public PsiElement resolve() {
    return myElement;
  }

  @Override
  public boolean isReferenceTo(final PsiElement element) {
    // Identity comparison: only the same PSI instance counts.
    return myElement == element;
  }
}
