package com.intellij.refactoring.classMembers;

/**
 * Stand-in for com.intellij.refactoring.classMembers.MemberInfoModel: what a member selection table asks about each
 * member. The methods a model of this project does not define answer plainly.
 */
public interface MemberInfoModel<T, M> extends MemberInfoChangeListener<T, M> {
  int OK = 0;
  int WARNING = 1;
  int ERROR = 2;

  boolean isMemberEnabled(M member);

  default boolean isCheckedWhenDisabled(M member) { return false; }

  default boolean isAbstractEnabled(M member) { return false; }

  default boolean isAbstractWhenDisabled(M member) { return false; }

  /** TRUE or FALSE when the abstract flag is fixed to that value, null when the user chooses it. */
  default Boolean isFixedAbstract(M member) { return null; }

  int checkForProblems(M member);

  default String getTooltipText(M member) { return null; }
}
