package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

/** Stand-in for the host's problem descriptor: the element, its message, how it is shown and its fixes. */
public class ProblemDescriptorImpl implements ProblemDescriptor {
  private final PsiElement myElement;
  private final String myDescription;
  private final ProblemHighlightType myHighlightType;
  private final LocalQuickFix[] myFixes;

  public ProblemDescriptorImpl(PsiElement element, String description, ProblemHighlightType highlightType, LocalQuickFix... fixes) {
    myElement = element;
    myDescription = description;
    myHighlightType = highlightType;
    myFixes = fixes == null ? new LocalQuickFix[0] : fixes;
  }

  public PsiElement getPsiElement() { return myElement; }
  public String getDescriptionTemplate() { return myDescription; }
  public ProblemHighlightType getHighlightType() { return myHighlightType; }
  public LocalQuickFix[] getFixes() { return myFixes; }

  @Override
  public String toString() {
    return myDescription;
  }
}
