// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.classMembers;

import com.intellij.psi.PsiReference;

/** Stand-in for com.intellij.refactoring.classMembers.AbstractUsesDependencyMemberInfoModel: only what this project calls, see stubs/README.md. */
public class AbstractUsesDependencyMemberInfoModel<T0, T1, T2> {
  public Object OK;
  public Object ERROR;
  public Object WARNING;
  public PsiReference[] getReferences() { return null; }
  public int checkForProblems(T2 p0) { return 0; }
}
