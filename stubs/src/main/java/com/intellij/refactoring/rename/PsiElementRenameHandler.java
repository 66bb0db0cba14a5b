// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.rename;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.refactoring.rename.PsiElementRenameHandler: only what this project calls, see stubs/README.md. */
public class PsiElementRenameHandler {
  public void invoke(Project p0, Editor p1, PsiFile p2, DataContext p3) { }
  public void invoke(Project p0, PsiElement[] p1, DataContext p2) { }
  public boolean isAvailableOnDataContext(DataContext p0) { return false; }
}
