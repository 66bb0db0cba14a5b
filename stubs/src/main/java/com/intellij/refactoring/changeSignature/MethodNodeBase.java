// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.changeSignature;

import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for com.intellij.refactoring.changeSignature.MethodNodeBase: only what this project calls, see stubs/README.md. */
public class MethodNodeBase<T> {
  public Object myProject;
  public Object myCancelCallback;
  public Object myMethod;
  public Object myCalled;
  public MethodNodeBase() {}
  public MethodNodeBase(PsiElement p0, Set p1, Project p2, Runnable p3) {}
  protected MethodNodeBase<T> createNode(T p0, HashSet<T> p1) { return null; }
  public <R> R getMethod() { return null; }
  public boolean isEnabled() { return false; }
  public SearchableConfigurable.Parent getParent() { return null; }
  public <R> R contains(PsiElement p0) { return null; }
}
