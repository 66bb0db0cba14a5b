// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.structureView.impl.common;

/** Stand-in for com.intellij.ide.structureView.impl.common.PsiTreeElementBase: only what this project calls, see stubs/README.md. */
public class PsiTreeElementBase<T> {
  public Object getElement() { return null; }
}
