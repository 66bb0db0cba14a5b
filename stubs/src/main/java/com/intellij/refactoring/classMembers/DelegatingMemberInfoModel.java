package com.intellij.refactoring.classMembers;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.refactoring.classMembers.DelegatingMemberInfoModel: only what this project calls, see stubs/README.md. */
public class DelegatingMemberInfoModel<T0, T1> {
  public <R> R getDelegatingTarget() { return null; }
  public static class JSUsesDependencyMemberInfoModel {
    public JSUsesDependencyMemberInfoModel() {}
    public JSUsesDependencyMemberInfoModel(PsiElement p0, PsiElement p1, boolean p2) {}
    public void setSuperClass(PsiElement p0) { }
  }
  public static class JSInterfaceDependencyMemberInfoModel {
    public JSInterfaceDependencyMemberInfoModel() {}
    public JSInterfaceDependencyMemberInfoModel(PsiElement p0) {}
  }
}
