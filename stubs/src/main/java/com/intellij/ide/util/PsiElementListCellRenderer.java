// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.util;

import com.intellij.psi.NavigatablePsiElement;

/** Stand-in for com.intellij.ide.util.PsiElementListCellRenderer: only what this project calls, see stubs/README.md. */
public class PsiElementListCellRenderer<T> {
  public <R> R getComparingObject(NavigatablePsiElement p0) { return null; }
}
