// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

/** Stand-in for com.intellij.psi.PsiWalkingState: only what this project calls, see stubs/README.md. */
public class PsiWalkingState {
  public PsiWalkingState() {}
  public PsiWalkingState(PsiElementVisitor p0) {}
  /**
   * These calls do nothing here, while the platform's walking state uses them to drive the walk.
   */
  public void elementFinished(PsiElement p0) { }
  public void elementStarted(PsiElement p0) { }
}
