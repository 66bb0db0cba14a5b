package com.intellij.psi;

import javax.swing.Icon;

/** Stand-in for com.intellij.psi.NavigatablePsiElement: only what this project calls, see stubs/README.md. */
public interface NavigatablePsiElement extends PsiElement {
  default String getName() { return null; }
  default Icon getIcon(int p0) { return null; }
}
