package com.intellij.psi;

/** Stand-in for com.intellij.psi.PsiWhiteSpace: a whitespace element. */
public interface PsiWhiteSpace extends PsiElement {
}
