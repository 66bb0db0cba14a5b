// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.classMembers;

import java.util.List;

/** Stand-in for com.intellij.refactoring.classMembers.MemberInfoChange: only what this project calls, see stubs/README.md. */
public class MemberInfoChange<T> {
  public MemberInfoChange() {}
  public MemberInfoChange(List p0) {}
}
