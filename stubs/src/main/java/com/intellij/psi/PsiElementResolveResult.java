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
  /** Results are equal when they give the same element with the same validity. */
  @Override public boolean equals(Object o) {
    if (!(o instanceof PsiElementResolveResult)) return false;
    PsiElementResolveResult that = (PsiElementResolveResult)o;
    return myValidResult == that.myValidResult && java.util.Objects.equals(myElement, that.myElement);
  }
  @Override public int hashCode() { return java.util.Objects.hashCode(myElement) * 2 + (myValidResult ? 1 : 0); }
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
