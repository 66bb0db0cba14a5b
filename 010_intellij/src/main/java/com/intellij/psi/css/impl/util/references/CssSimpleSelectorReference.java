// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.css.impl.util.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

/** Written from its callers in this project: only the members that they use. */
public class CssSimpleSelectorReference implements PsiReference {
  public CssSimpleSelectorReference() {}
  public CssSimpleSelectorReference(PsiElement p0, TextRange p1, boolean p2) {}
}
