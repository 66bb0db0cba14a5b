package com.intellij.refactoring.classMembers;

/** Stand-in for com.intellij.refactoring.classMembers.DependencyMemberInfoModel: only what this project calls, see stubs/README.md. */
public class DependencyMemberInfoModel<T0, T1> implements MemberInfoModel<T0, T1> {
  public void memberInfoChanged(MemberInfoChange<T1> event) { }
  public boolean isMemberEnabled(T1 member) { return true; }
  /**
   * Always OK in this stub. IntelliJ's version reports its problem level for an unchecked member
   * that checked members depend on.
   */
  public int checkForProblems(T1 member) { return 0; }
}
