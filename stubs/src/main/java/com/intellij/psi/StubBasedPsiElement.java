package com.intellij.psi;

/** Stand-in for com.intellij.psi.StubBasedPsiElement: only what this project calls, see stubs/README.md. */
public interface StubBasedPsiElement<T> {
  /** The stub the element is built on, or null when it is built on the AST. */
  default T getStub() { return null; }
  default <R> R getElementType() { return null; }
}
