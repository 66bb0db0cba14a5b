package com.intellij.patterns;

import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.patterns.PsiFilePattern: conditions on a PSI file. */
public class PsiFilePattern<T extends PsiFile, Self extends PsiFilePattern<T, Self>> extends PsiElementPattern<T, Self> {
  protected PsiFilePattern(Class<T> aClass) {
    super(aClass);
  }

  public static class Capture<T extends PsiFile> extends PsiFilePattern<T, Capture<T>> {
    public Capture(Class<T> aClass) {
      super(aClass);
    }
  }
}
