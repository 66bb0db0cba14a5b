package com.intellij.codeInsight.template;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.template.ExpressionContext: the editor and offset a template expression is computed at. */
public class ExpressionContext {
  private final Project myProject;
  private final Editor myEditor;
  private final int myStartOffset;

  public ExpressionContext() { this(null, null, 0); }
  public ExpressionContext(Project project, Editor editor, int startOffset) {
    myProject = project;
    myEditor = editor;
    myStartOffset = startOffset;
  }
  public Project getProject() { return myProject; }
  public Editor getEditor() { return myEditor; }
  public int getStartOffset() { return myStartOffset; }
  /** The leaf at the start offset in the editor's file, or null. */
  public PsiElement getPsiElementAtStartOffset() {
    if (myProject == null || myEditor == null) return null;
    PsiDocumentManager manager = PsiDocumentManager.getInstance(myProject);
    PsiFile file = manager == null ? null : manager.getPsiFile(myEditor.getDocument());
    return file == null ? null : file.findElementAt(myStartOffset);
  }
}
