package com.intellij.psi;

import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.psi.PsiComment: a comment element. */
public interface PsiComment extends PsiElement {
  IElementType getTokenType();
}
