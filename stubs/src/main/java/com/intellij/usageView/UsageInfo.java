// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.usageView;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.usageView.UsageInfo: only what this project calls, see stubs/README.md. */
public class UsageInfo {
  public UsageInfo() {}
  public UsageInfo(Object p0) {}
  public PsiElement getElement() { return null; }
  public <R> R getReference() { return null; }
}
