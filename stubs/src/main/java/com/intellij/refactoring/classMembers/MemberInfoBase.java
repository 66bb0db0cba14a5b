// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.classMembers;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.refactoring.classMembers.MemberInfoBase: only what this project calls, see stubs/README.md. */
public class MemberInfoBase<T> {
  public Object isStatic;
  public Object displayName;
  public Object overrides;
  public Object STATIC;
  public Object CONSTRUCTOR;
  public Object GETTER;
  public Object SETTER;
  public MemberInfoBase() {}
  public MemberInfoBase(Object p0) {}
  public PsiElement getMember() { return null; }
  public boolean isChecked() { return false; }
  public boolean isStatic() { return false; }
  public boolean includeMember(Object p0) { return false; }
  public interface Filter<T> {
  }
  public static class EmptyFilter {
  }
}
