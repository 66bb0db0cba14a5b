package com.intellij.testIntegration;

import com.intellij.psi.PsiElement;
import java.util.Collection;

/** Stand-in for com.intellij.testIntegration.TestFinder: only what this project calls, see stubs/README.md. */
public interface TestFinder {
  PsiElement findSourceElement(PsiElement from);
  Collection<PsiElement> findTestsForClass(PsiElement element);
  Collection<PsiElement> findClassesForTest(PsiElement element);
  boolean isTest(PsiElement element);
}
