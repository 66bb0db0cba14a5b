package com.intellij.refactoring.classMembers;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Stand-in for com.intellij.refactoring.classMembers.MemberInfoChange: only what this project calls, see stubs/README.md. */
public class MemberInfoChange<T> {
  private final Collection<T> myChangedMembers;
  public MemberInfoChange() { myChangedMembers = Collections.emptyList(); }
  public MemberInfoChange(List<T> changedMembers) { myChangedMembers = changedMembers; }
  public Collection<T> getChangedMembers() { return myChangedMembers; }
}
