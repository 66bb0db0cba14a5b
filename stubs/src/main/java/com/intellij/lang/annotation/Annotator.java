// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.annotation;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.lang.annotation.Annotator: only what this project calls, see stubs/README.md. */
public interface Annotator {
  default void annotate(PsiElement p0, AnnotationHolder p1) { }
  default <R> R getNameIdentifier() { return null; }
}
