package com.intellij.refactoring.classMembers;

/** Stand-in for com.intellij.refactoring.classMembers.ANDCombinedMemberInfoModel: a member passes when both models pass it. */
public class ANDCombinedMemberInfoModel<T, M> implements MemberInfoModel<T, M> {
  private final MemberInfoModel<T, M> myModel1;
  private final MemberInfoModel<T, M> myModel2;

  public ANDCombinedMemberInfoModel(MemberInfoModel<T, M> model1, MemberInfoModel<T, M> model2) {
    myModel1 = model1;
    myModel2 = model2;
  }

  public MemberInfoModel<T, M> getModel1() { return myModel1; }

  public boolean isMemberEnabled(M member) { return myModel1.isMemberEnabled(member) && myModel2.isMemberEnabled(member); }
  public boolean isCheckedWhenDisabled(M member) { return myModel1.isCheckedWhenDisabled(member) && myModel2.isCheckedWhenDisabled(member); }
  public boolean isAbstractEnabled(M member) { return myModel1.isAbstractEnabled(member) && myModel2.isAbstractEnabled(member); }
  public boolean isAbstractWhenDisabled(M member) { return myModel1.isAbstractWhenDisabled(member) && myModel2.isAbstractWhenDisabled(member); }

  public Boolean isFixedAbstract(M member) {
    Boolean fixed1 = myModel1.isFixedAbstract(member);
    if (fixed1 == null) return null;
    return fixed1.equals(myModel2.isFixedAbstract(member)) ? fixed1 : null;
  }

  public int checkForProblems(M member) { return Math.max(myModel1.checkForProblems(member), myModel2.checkForProblems(member)); }

  public String getTooltipText(M member) {
    String text = myModel1.getTooltipText(member);
    return text != null ? text : myModel2.getTooltipText(member);
  }

  public void memberInfoChanged(MemberInfoChange<M> event) {
    myModel1.memberInfoChanged(event);
    myModel2.memberInfoChanged(event);
  }
}
