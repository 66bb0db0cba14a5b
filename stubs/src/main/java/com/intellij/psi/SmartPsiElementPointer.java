// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

/** Stand-in for com.intellij.psi.SmartPsiElementPointer: only what this project calls, see stubs/README.md. */
public class SmartPsiElementPointer<T> {
  public <R> R getElement() { return null; }
}
