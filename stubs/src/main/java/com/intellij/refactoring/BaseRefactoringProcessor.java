package com.intellij.refactoring;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.usageView.UsageInfo;
import com.intellij.usageView.UsageViewDescriptor;
import com.intellij.util.containers.MultiMap;

/** Stand-in for com.intellij.refactoring.BaseRefactoringProcessor: only what this project calls, see stubs/README.md. */
public class BaseRefactoringProcessor {
  protected final Project myProject;

  public BaseRefactoringProcessor() {
    this(null);
  }

  protected BaseRefactoringProcessor(Project project) {
    myProject = project;
  }

  /** Finds the usages, lets the processor check them, then changes the code. */
  public void run() {
    Ref<UsageInfo[]> usages = Ref.create(findUsages());
    if (!preprocessUsages(usages)) return;
    performRefactoring(usages.get());
  }

  /** Returns false to stop the refactoring. */
  protected boolean preprocessUsages(Ref<UsageInfo[]> refUsages) { return true; }

  /** Goes on only when there are no conflicts (no dialog here). */
  protected boolean showConflicts(MultiMap<PsiElement, String> conflicts, UsageInfo[] usages) {
    return conflicts == null || conflicts.isEmpty();
  }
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
  protected UsageInfo[] findUsages() { return new UsageInfo[0]; }
  protected void performRefactoring(UsageInfo[] p0) { }
  public void addAfter(NavigatablePsiElement p0, NavigatablePsiElement p1) { }
  protected String getCommandName() { return null; }
  public <R> R getProject() { return null; }
  public static class ChangeSignatureUsageViewDescriptor extends UsageViewDescriptor {
    public ChangeSignatureUsageViewDescriptor() {}
    public ChangeSignatureUsageViewDescriptor(UsageInfo[] p0) {}
  }
}
