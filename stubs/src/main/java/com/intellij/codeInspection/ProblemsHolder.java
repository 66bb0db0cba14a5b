// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import java.util.List;

/** Stand-in for com.intellij.codeInspection.ProblemsHolder: only what this project calls, see stubs/README.md. */
public class ProblemsHolder {
  public ProblemsHolder() {}
  public ProblemsHolder(InspectionManager p0, PsiFile p1, boolean p2) {}
  public LocalQuickFix[] isOnTheFly() { return null; }
  public void registerProblem(PsiElement p0, String p1) { }
  public void registerProblem(PsiElement p0, String p1, LocalQuickFix[] p2) { }
  public InspectionManager getManager() { return null; }
  public void registerProblem(ProblemDescriptor p0) { }
  public List<ProblemDescriptor> getResults() { return null; }
}
