package com.intellij.refactoring.util;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import java.util.Collection;

/** Stand-in for com.intellij.refactoring.util.CommonRefactoringUtil: only what this project calls, see stubs/README.md. */
public class CommonRefactoringUtil {
  public static void showErrorHint(Project p0, Editor p1, String p2, String p3, Object p4) { }
  /**
   * htmlEmphasize and capitalize give null here; IntelliJ returns the formatted string.
   */
  public static <R> R htmlEmphasize(String p0) { return null; }
  public static <R> R capitalize(String p0) { return null; }
  public static boolean isAncestor(PsiElement p0, Collection p1) { return false; }
  /** True when the element may be changed. */
  public static boolean checkReadOnlyStatus(Project project, PsiElement element) { return element != null && element.isWritable(); }
}
