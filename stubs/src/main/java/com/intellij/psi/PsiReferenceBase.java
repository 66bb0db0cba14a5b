// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

/** Stand-in for com.intellij.psi.PsiReferenceBase: only what this project calls, see stubs/README.md. */
public class PsiReferenceBase<T> {
  public Object myElement;
  public PsiReferenceBase[] EMPTY_ARRAY;
  public PsiComment getElement() { return null; }
  public TextRange getRangeInElement() { return null; }
  public PsiElement handleElementRename(String p0) throws IncorrectOperationException { return null; }
  public PsiElement resolve() { return null; }
  public Object[] getVariants() { return null; }
}
