// Stand-in for the host's com.intellij.refactoring.classMembers.MemberInfoChangeListener.
package com.intellij.refactoring.classMembers;

/** Told when the user checks or unchecks members in a member selection table. */
public interface MemberInfoChangeListener<T, M> {
  void memberInfoChanged(MemberInfoChange<M> event);
}
