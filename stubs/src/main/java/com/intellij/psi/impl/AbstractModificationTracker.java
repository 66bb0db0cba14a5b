// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl;

import com.intellij.psi.PsiManager;

/** Stand-in for com.intellij.psi.impl.AbstractModificationTracker: only what this project calls, see stubs/README.md. */
public class AbstractModificationTracker {
  public void initTracker() { }
  public PsiManager getPsiManager() { return null; }
}
