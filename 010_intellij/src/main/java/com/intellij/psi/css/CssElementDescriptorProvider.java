// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class CssElementDescriptorProvider {
  public <R> R getStyleReference(PsiElement p0, int p1, int p2, boolean p3) { return null; }
}
