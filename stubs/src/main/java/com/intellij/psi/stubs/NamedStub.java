package com.intellij.psi.stubs;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.psi.stubs.NamedStub: a stub that keeps its element's name. */
public interface NamedStub<T extends PsiElement> extends StubElement<T> {
  String getName();
}
