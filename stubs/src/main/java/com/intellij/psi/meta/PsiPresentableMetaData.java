package com.intellij.psi.meta;

/** Stand-in for com.intellij.psi.meta.PsiPresentableMetaData: only what this project calls, see stubs/README.md. */
public interface PsiPresentableMetaData extends PsiMetaData {
  default String getTypeName() { return null; }
  default javax.swing.Icon getIcon() { return null; }
}
