// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface JSElement extends PsiElement {
  default <R> R getName() { return null; }
  default void acceptChildren(JSElementVisitor p0) { }
  default <R> R addBefore(PsiElement p0, PsiElement p1) { return null; }
}
