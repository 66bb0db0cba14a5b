// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

/** Stand-in for com.intellij.codeInspection.LocalInspectionTool: only what this project calls, see stubs/README.md. */
public class LocalInspectionTool {
  public String getGroupDisplayName() { return null; }
  public SuppressIntentionAction[] getSuppressActions(PsiElement p0) { return null; }
  public <R> R getShortName() { return null; }
  public boolean isSuppressedFor(PsiElement p0) { return false; }
  public <R> R getID() { return null; }
  public PsiElementVisitor buildVisitor(ProblemsHolder p0, boolean p1) { return null; }
}
