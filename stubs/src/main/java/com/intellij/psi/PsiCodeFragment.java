package com.intellij.psi;

/** Stand-in for com.intellij.psi.PsiCodeFragment: a piece of code parsed on its own, in the context of another element. */
public interface PsiCodeFragment extends PsiFile {
}
