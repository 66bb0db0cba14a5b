package com.intellij.psi.meta;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.psi.meta.PsiMetaData: what a declaration tells about itself. */
public interface PsiMetaData {
  PsiElement getDeclaration();

  String getName(PsiElement context);

  String getName();

  void init(PsiElement element);

  Object[] getDependences();
}
