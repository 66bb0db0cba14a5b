package com.intellij.refactoring.classMembers;

/** Stand-in for com.intellij.refactoring.classMembers.DelegatingMemberInfoModel: passes every question to its target. */
public class DelegatingMemberInfoModel<T, M> implements MemberInfoModel<T, M> {
  private MemberInfoModel<T, M> myDelegatingTarget;

  public DelegatingMemberInfoModel(MemberInfoModel<T, M> delegatingTarget) {
    myDelegatingTarget = delegatingTarget;
  }

  protected DelegatingMemberInfoModel() {
  }

  public MemberInfoModel<T, M> getDelegatingTarget() { return myDelegatingTarget; }

  public boolean isMemberEnabled(M member) { return myDelegatingTarget.isMemberEnabled(member); }
  public boolean isCheckedWhenDisabled(M member) { return myDelegatingTarget.isCheckedWhenDisabled(member); }
  public boolean isAbstractEnabled(M member) { return myDelegatingTarget.isAbstractEnabled(member); }
  public boolean isAbstractWhenDisabled(M member) { return myDelegatingTarget.isAbstractWhenDisabled(member); }
  public Boolean isFixedAbstract(M member) { return myDelegatingTarget.isFixedAbstract(member); }
  public int checkForProblems(M member) { return myDelegatingTarget.checkForProblems(member); }
  public String getTooltipText(M member) { return myDelegatingTarget.getTooltipText(member); }
  public void memberInfoChanged(MemberInfoChange<M> event) { myDelegatingTarget.memberInfoChanged(event); }
}
