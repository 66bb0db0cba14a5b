package com.intellij.refactoring.rename;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.listeners.RefactoringElementListener;
import java.util.Map;

/**
 * Stand-in for com.intellij.refactoring.rename.RenamePsiElementProcessor: takes part in renaming the elements it accepts
 * (asked by PsiElementRenameHandler); as the host's own, it renames the element itself and adds nothing.
 */
public class RenamePsiElementProcessor {
  public boolean canProcessElement(PsiElement p0) { return false; }
  public PsiElement substituteElementToRename(PsiElement p0, Editor p1) { return p0; }
  public void prepareRenaming(PsiElement p0, String p1, Map<PsiElement, String> p2) { }
  public String getHelpID(PsiElement p0) { return null; }
  public Runnable getPostRenameCallback(PsiElement p0, String p1, RefactoringElementListener p2) { return null; }
  /**
   * Returns null in this stub, whereas IntelliJ's default builds a RenameDialog for the element.
   */
  public RenameDialog createRenameDialog(Project p0, PsiElement p1, PsiElement p2, Editor p3) { return null; }
}
