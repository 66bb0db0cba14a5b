package com.intellij.usageView;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

/** Stand-in for com.intellij.usageView.UsageInfo: only what this project calls, see stubs/README.md. */
public class UsageInfo {
  private final PsiElement myElement;
  private final PsiReference myReference;

  public UsageInfo() { this(null); }

  /** A usage at an element, or at a reference (given as the element or the reference). */
  public UsageInfo(Object elementOrReference) {
    if (elementOrReference instanceof PsiReference) {
      myReference = (PsiReference)elementOrReference;
      myElement = myReference.getElement();
    }
    else {
      myElement = (PsiElement)elementOrReference;
      myReference = myElement == null ? null : myElement.getReference();
    }
  }

  private int myStartOffset = -1;
  private int myEndOffset = -1;
  /** A usage at a range (relative to the element). */
  public UsageInfo(PsiElement element, int startOffset, int endOffset) {
    this(element);
    myStartOffset = startOffset;
    myEndOffset = endOffset;
  }
  public UsageInfo(PsiElement element, int startOffset, int endOffset, boolean nonCodeUsage) { this(element, startOffset, endOffset); }
  public PsiElement getElement() { return myElement; }
  public PsiReference getReference() { return myReference; }

  /** The range of the usage in its file: the given range, else the reference's, else the element's. */
  public com.intellij.openapi.util.TextRange getRange() {
    com.intellij.openapi.util.TextRange element = myElement.getTextRange();
    if (myStartOffset >= 0) return new com.intellij.openapi.util.TextRange(element.getStartOffset() + myStartOffset, element.getStartOffset() + myEndOffset);
    return myReference == null ? element : myReference.getRangeInElement().shiftRight(element.getStartOffset());
  }
}
