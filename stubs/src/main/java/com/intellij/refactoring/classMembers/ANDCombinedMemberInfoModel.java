// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.classMembers;

/** Stand-in for com.intellij.refactoring.classMembers.ANDCombinedMemberInfoModel: only what this project calls, see stubs/README.md. */
public class ANDCombinedMemberInfoModel {
  public <R> R getMember() { return null; }
  public int checkForProblems(MemberInfoBase p0) { return 0; }
  public <R> R getModel1() { return null; }
}
