package com.intellij.codeInsight.generation;

import com.intellij.psi.PsiElement;
import javax.swing.Icon;

/** Stand-in for com.intellij.codeInsight.generation.PsiElementMemberChooserObject: only what this project calls, see stubs/README.md. */
public class PsiElementMemberChooserObject extends MemberChooserObjectBase {
  private final PsiElement myPsiElement;

  public PsiElementMemberChooserObject(PsiElement psiElement, String text) { this(psiElement, text, null); }

  public PsiElementMemberChooserObject(PsiElement psiElement, String text, Icon icon) {
    super(text, icon);
    myPsiElement = psiElement;
  }

  public PsiElement getPsiElement() { return myPsiElement; }
}
