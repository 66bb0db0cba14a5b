package com.intellij.psi;

/** Stand-in for com.intellij.psi.ReferenceRange: only what this project calls, see stubs/README.md. */
public class ReferenceRange {
  /** Whether offset (in the reference's element) lies in the reference's range, its end included. */
  public static boolean containsOffsetInElement(PsiReference ref, int offset) {
    return ref.getRangeInElement().getStartOffset() <= offset && offset <= ref.getRangeInElement().getEndOffset();
  }
}
