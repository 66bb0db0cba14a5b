package com.intellij.ide.util;

/** Stand-in for com.intellij.ide.util.DeleteHandler: only what this project calls, see stubs/README.md. */
public class DeleteHandler {
  /** The host asks and deletes the elements (as a command, in local history); the stand-in deletes nothing. */
  public static void deletePsiElement(com.intellij.psi.PsiElement[] elements, com.intellij.openapi.project.Project project,
                                      boolean needConfirmation) { }
}
