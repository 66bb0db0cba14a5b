package com.intellij.psi;

/** Stand-in for com.intellij.psi.PsiTreeChangeAdapter: only what this project calls, see stubs/README.md. */
public class PsiTreeChangeAdapter implements PsiTreeChangeListener {
  public void childAdded(PsiTreeChangeEvent p0) { }
  public void childRemoved(PsiTreeChangeEvent p0) { }
  public void childReplaced(PsiTreeChangeEvent p0) { }
  public void childMoved(PsiTreeChangeEvent p0) { }
  public void childrenChanged(PsiTreeChangeEvent p0) { }
  public void propertyChanged(PsiTreeChangeEvent p0) { }
}
