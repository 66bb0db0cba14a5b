package com.intellij.codeInsight;

/** Stand-in for com.intellij.codeInsight.TargetElementUtilBase: only what this project calls, see stubs/README.md. */
public class TargetElementUtilBase {
  public static final int REFERENCED_ELEMENT_ACCEPTED = 0x01;
  public static final int ELEMENT_NAME_ACCEPTED = 0x02;
  /** The reference at the editor's caret, or null. */
  public static com.intellij.psi.PsiReference findReference(com.intellij.openapi.editor.Editor editor) {
    com.intellij.openapi.project.Project project = editor.getProject();
    com.intellij.openapi.editor.Document document = editor.getDocument();
    if (project == null || document == null || editor.getCaretModel() == null) return null;
    com.intellij.psi.PsiDocumentManager documentManager = com.intellij.psi.PsiDocumentManager.getInstance(project);
    com.intellij.psi.PsiFile file = documentManager == null ? null : documentManager.getPsiFile(document);
    return file == null ? null : file.findReferenceAt(editor.getCaretModel().getOffset());
  }

  /** The element at the caret: what the reference there resolves to, or the named element whose name it is on. */
  public static com.intellij.psi.PsiElement findTargetElement(com.intellij.openapi.editor.Editor editor, int flags) {
    com.intellij.openapi.project.Project project = editor.getProject();
    com.intellij.openapi.editor.Document document = editor.getDocument();
    if (project == null || document == null || editor.getCaretModel() == null) return null;
    com.intellij.psi.PsiDocumentManager documentManager = com.intellij.psi.PsiDocumentManager.getInstance(project);
    com.intellij.psi.PsiFile file = documentManager == null ? null : documentManager.getPsiFile(document);
    if (file == null) return null;
    int offset = adjustOffset(file, document, editor.getCaretModel().getOffset());
    if ((flags & REFERENCED_ELEMENT_ACCEPTED) != 0) {
      com.intellij.psi.PsiReference reference = file.findReferenceAt(offset);
      com.intellij.psi.PsiElement resolved = reference == null ? null : reference.resolve();
      if (resolved != null) return resolved;
    }
    if ((flags & ELEMENT_NAME_ACCEPTED) != 0) {
      return com.intellij.psi.util.PsiTreeUtil.getParentOfType(file.findElementAt(offset), com.intellij.psi.PsiNamedElement.class, false);
    }
    return null;
  }

  /** The offset moved back onto an identifier that ends right at it. */
  public static int adjustOffset(com.intellij.psi.PsiFile file, com.intellij.openapi.editor.Document document, int offset) {
    String text = file == null ? null : file.getText();
    if (text == null || offset <= 0 || offset > text.length()) return offset;
    boolean atIdentifier = offset < text.length() && Character.isJavaIdentifierPart(text.charAt(offset));
    return !atIdentifier && Character.isJavaIdentifierPart(text.charAt(offset - 1)) ? offset - 1 : offset;
  }
}
