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

  public PsiElement getElement() { return myElement; }
  public PsiReference getReference() { return myReference; }
}
