package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.editorActions.TypedHandlerDelegate: a hook into typing, before and after the character goes in. */
public class TypedHandlerDelegate {
  /** What the typing goes on with: STOP ends it here, CONTINUE hands on to the next delegate, DEFAULT to the default handling. */
  public enum Result { STOP, CONTINUE, DEFAULT }

  public Result beforeCharTyped(char c, Project project, Editor editor, PsiFile file, FileType fileType) { return Result.CONTINUE; }
  public Result charTyped(char c, Project project, Editor editor, PsiFile file) { return Result.CONTINUE; }
  public Result checkAutoPopup(char charTyped, Project project, Editor editor, PsiFile file) { return Result.CONTINUE; }
  public <R> R getLanguage() { return null; }
}
