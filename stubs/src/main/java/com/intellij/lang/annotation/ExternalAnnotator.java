package com.intellij.lang.annotation;

import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.lang.annotation.ExternalAnnotator: only what this project calls, see stubs/README.md. */
public class ExternalAnnotator<T0, T1> {
  public Object collectionInformation(PsiFile p0) { return null; }
}
