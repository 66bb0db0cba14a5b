// Stand-in for the host's com.intellij.lang.surroundWith.SurroundDescriptor.
package com.intellij.lang.surroundWith;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.lang.surroundWith.SurroundDescriptor: which elements a selection surrounds, and with what. */
public interface SurroundDescriptor {
  PsiElement[] getElementsToSurround(PsiFile file, int startOffset, int endOffset);

  Surrounder[] getSurrounders();

  /** True hides the surrounders of non-exclusive descriptors for the same selection. */
  boolean isExclusive();
}
