package com.intellij.refactoring.classMembers;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.refactoring.classMembers.MemberInfoBase: only what this project calls, see stubs/README.md. */
public class MemberInfoBase<T> {
  protected static final com.intellij.openapi.diagnostic.Logger LOG = com.intellij.openapi.diagnostic.Logger.getInstance("#com.intellij.refactoring.classMembers.MemberInfoBase");
  protected final T myMember;
  protected boolean isStatic;
  protected String displayName;
  /** TRUE when the member overrides, FALSE when it implements, null otherwise. */
  protected Boolean overrides;
  private boolean isChecked;
  private boolean toAbstract;

  public MemberInfoBase(T member) { myMember = member; }
  public T getMember() { return myMember; }
  public boolean isChecked() { return isChecked; }
  public void setChecked(boolean checked) { isChecked = checked; }
  public boolean isStatic() { return isStatic; }
  public String getDisplayName() { return displayName; }
  public Boolean getOverrides() { return overrides; }
  public boolean isToAbstract() { return toAbstract; }
  public void setToAbstract(boolean toAbstract) { this.toAbstract = toAbstract; }

  /** Chooses which members of a class are listed. */
  public interface Filter<T> {
    boolean includeMember(T member);
  }

  /** Lists every member. */
  public static class EmptyFilter<T> implements Filter<T> {
    @Override
    public boolean includeMember(T member) { return true; }
  }
}
