package com.intellij.psi.impl;

import com.intellij.psi.PsiManager;

/**
 * Stand-in for com.intellij.psi.impl.AbstractModificationTracker: counts the PSI changes of a project's PSI manager
 * (the changes outside code blocks apart).
 */
public class AbstractModificationTracker {
  private final PsiManager myPsiManager;

  public AbstractModificationTracker() {
    this(null);
  }

  public AbstractModificationTracker(PsiManager psiManager) {
    myPsiManager = psiManager;
  }

  /** The host starts listening to the PSI here; the stand-in host reports changes itself, so nothing to start. */
  public void initTracker() { }

  public PsiManager getPsiManager() { return myPsiManager; }

  /** A change outside any code block: counted by the manager's modification tracker. */
  protected void processOutOfCodeBlockModification(PsiTreeChangeEventImpl event) {
    if (myPsiManager != null) myPsiManager.getModificationTracker().incCounter(true);
  }
}
