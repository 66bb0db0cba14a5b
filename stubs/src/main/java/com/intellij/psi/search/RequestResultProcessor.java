// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.search;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.Processor;

/** Stand-in for com.intellij.psi.search.RequestResultProcessor: only what this project calls, see stubs/README.md. */
public class RequestResultProcessor {
  public boolean processTextOccurrence(PsiElement p0, int p1, Processor<PsiReference> p2) { return false; }
}
