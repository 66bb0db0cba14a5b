// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring;

import com.intellij.psi.NavigatablePsiElement;
import com.intellij.usageView.UsageInfo;
import com.intellij.usageView.UsageViewDescriptor;

/** Stand-in for com.intellij.refactoring.BaseRefactoringProcessor: only what this project calls, see stubs/README.md. */
public class BaseRefactoringProcessor {
  public Object myProject;
  public <R> R getElement() { return null; }
  public <R> R getText() { return null; }
  public <R> R getLanguageLevel() { return null; }
  public Object getScope() { return null; }
  public <R> R getNode() { return null; }
  public void delete() { }
  public void replace(NavigatablePsiElement p0) { }
  public <R> R getControlFlow() { return null; }
  public <R> R getParent() { return null; }
  protected UsageViewDescriptor createUsageViewDescriptor(UsageInfo[] p0) { return null; }
  public UsageInfo[] findUsages() { return null; }
  public void performRefactoring(UsageInfo[] p0) { }
  public void addAfter(NavigatablePsiElement p0, NavigatablePsiElement p1) { }
  protected String getCommandName() { return null; }
  public <R> R getProject() { return null; }
  public static class ChangeSignatureUsageViewDescriptor {
    public ChangeSignatureUsageViewDescriptor() {}
    public ChangeSignatureUsageViewDescriptor(UsageInfo[] p0) {}
  }
  public static class RubyInlineMethodProcessorClosure3 {
  }
  public static class RubyInlineMethodProcessorClosure4 {
  }
  public static class RubyInlineMethodProcessorClosure5 {
  }
  public static class RubyInlineMethodProcessorClosure6 {
  }
}
