package com.intellij.dupLocator.util;

/** Stand-in for com.intellij.dupLocator.util.PsiFragment: only what this project calls, see stubs/README.md. */
public abstract class PsiFragment {
  private final com.intellij.psi.PsiElement[] myElements;
  public PsiFragment(com.intellij.psi.PsiElement element) { myElements = new com.intellij.psi.PsiElement[]{element}; }
  public PsiFragment(java.util.List<? extends com.intellij.psi.PsiElement> elements) { myElements = elements.toArray(new com.intellij.psi.PsiElement[elements.size()]); }
  public com.intellij.psi.PsiElement[] getElements() { return myElements; }
  public int getStartOffset() { return myElements.length == 0 ? -1 : myElements[0].getTextRange().getStartOffset(); }
  public int getEndOffset() { return myElements.length == 0 ? -1 : myElements[myElements.length - 1].getTextRange().getEndOffset(); }
  public abstract boolean isEqual(com.intellij.psi.PsiElement[] elements, int discardCost);
  /**
   * Null here; the platform builds a usage for its elements.
   */
  public com.intellij.usageView.UsageInfo getUsageInfo() { return null; }
}
