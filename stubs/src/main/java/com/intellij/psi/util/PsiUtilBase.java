package com.intellij.psi.util;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import java.util.List;

/** Stand-in for com.intellij.psi.util.PsiUtilBase: only what this project calls, see stubs/README.md. */
public class PsiUtilBase {
  public static PsiElement[] toPsiElementArray(java.util.Collection<? extends PsiElement> collection) {
    return collection.toArray(PsiElement.EMPTY_ARRAY);
  }
  /** The leaf of the editor's file at the caret, or null. */
  public static PsiElement getElementAtCaret(com.intellij.openapi.editor.Editor editor) {
    final com.intellij.openapi.project.Project project = editor.getProject();
    final com.intellij.psi.PsiDocumentManager manager = project == null ? null : com.intellij.psi.PsiDocumentManager.getInstance(project);
    final com.intellij.psi.PsiFile file = manager == null ? null : manager.getPsiFile(editor.getDocument());
    return file == null ? null : file.findElementAt(editor.getCaretModel().getOffset());
  }
  public static <R> R getOriginalElement(Object p0, Class p1) { return null; }
  public static VirtualFile getVirtualFile(PsiElement p0) { return null; }
}
