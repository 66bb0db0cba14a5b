package com.intellij.psi;

import java.util.Collection;

/** Stand-in for com.intellij.psi.PsiElementResolveResult: only what this project calls, see stubs/README.md. */
public class PsiElementResolveResult implements ResolveResult {
  private final PsiElement myElement;
  private final boolean myValidResult;
  public PsiElementResolveResult() { this(null, false); }
  public PsiElementResolveResult(PsiElement element) { this(element, true); }
  public PsiElementResolveResult(PsiElement element, boolean validResult) { myElement = element; myValidResult = validResult; }
  @Override public PsiElement getElement() { return myElement; }
  @Override public boolean isValidResult() { return myValidResult; }
  public static ResolveResult[] createResults(Collection<? extends PsiElement> elements) {
    ResolveResult[] results = new ResolveResult[elements.size()];
    int i = 0;
    for (PsiElement element : elements) results[i++] = new PsiElementResolveResult(element);
    return results;
  }
  public static ResolveResult[] createResults(PsiElement... elements) {
    return createResults(java.util.Arrays.asList(elements));
  }
}
