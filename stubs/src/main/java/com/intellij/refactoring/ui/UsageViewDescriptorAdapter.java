package com.intellij.refactoring.ui;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.refactoring.ui.UsageViewDescriptorAdapter: only what this project calls, see stubs/README.md. */
public class UsageViewDescriptorAdapter extends com.intellij.usageView.UsageViewDescriptor {
  public PsiElement[] getElements() { return null; }
  public String getProcessedElementsHeader() { return null; }
}
