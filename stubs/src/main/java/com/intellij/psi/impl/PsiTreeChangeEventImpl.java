package com.intellij.psi.impl;

import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiTreeChangeEvent;

/** Stand-in for com.intellij.psi.impl.PsiTreeChangeEventImpl: a tree change event whose fields are set by who sends it. */
public class PsiTreeChangeEventImpl extends PsiTreeChangeEvent {
  public PsiTreeChangeEventImpl(PsiManager manager) {
    super(manager);
  }

  public void setParent(com.intellij.psi.PsiElement parent) { myParent = parent; }
}
