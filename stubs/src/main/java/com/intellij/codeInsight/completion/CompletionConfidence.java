// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.ThreeState;

/** Stand-in for com.intellij.codeInsight.completion.CompletionConfidence: only what this project calls, see stubs/README.md. */
public class CompletionConfidence {
  /**
   * Null here; the host's default gives ThreeState.UNSURE, as does its shouldSkipAutopopup.
   */
  public ThreeState shouldFocusLookup(CompletionParameters p0) { return null; }
  public ThreeState shouldSkipAutopopup(PsiElement p0, PsiFile p1, int p2) { return null; }
  public boolean contains(IElementType p0) { return false; }
}
