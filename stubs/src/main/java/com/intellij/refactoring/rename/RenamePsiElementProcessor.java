package com.intellij.refactoring.rename;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.listeners.RefactoringElementListener;
import java.util.Map;

/** Stand-in for com.intellij.refactoring.rename.RenamePsiElementProcessor: only what this project calls, see stubs/README.md. */
public class RenamePsiElementProcessor {
  public boolean canProcessElement(PsiElement p0) { return false; }
  public PsiElement substituteElementToRename(PsiElement p0, Editor p1) { return null; }
  public void prepareRenaming(PsiElement p0, String p1, Map<PsiElement, String> p2) { }
  public String getHelpID(PsiElement p0) { return null; }
  public Runnable getPostRenameCallback(PsiElement p0, String p1, RefactoringElementListener p2) { return null; }
  public RenameDialog createRenameDialog(Project p0, PsiElement p1, PsiElement p2, Editor p3) { return null; }
}
