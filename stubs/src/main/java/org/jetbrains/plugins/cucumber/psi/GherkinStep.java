// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.psi.PsiFile;

/** Stand-in for org.jetbrains.plugins.cucumber.psi.GherkinStep: only what this project calls, see stubs/README.md. */
public class GherkinStep {
  public <R> R getProject() { return null; }
  public com.intellij.psi.PsiElement getKeyword() { return null; }
  public <R> R getStepName() { return null; }
  public <R> R getPystring() { return null; }
  public <R> R getTable() { return null; }
  public PsiFile getContainingFile() { return null; }
}
