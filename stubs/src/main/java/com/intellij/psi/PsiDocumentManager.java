package com.intellij.psi;

import com.intellij.openapi.editor.Document;

/** Stand-in for com.intellij.psi.PsiDocumentManager: only what this project calls, see stubs/README.md. */
public class PsiDocumentManager {
  private static final PsiDocumentManager ourInstance = new PsiDocumentManager();
  /** The project's manager: one for all, as the stand-in keeps no documents apart from the PSI. */
  public static PsiDocumentManager getInstance(Object project) { return ourInstance; }
  public void doPostponedOperationsAndUnblockDocument(Document p0) { }
  public void commitDocument(Document p0) { }
  public void commitAllDocuments() { }
  public <R> R getDocument(PsiFile p0) { return null; }
  public PsiFile getPsiFile(Document p0) { return null; }
  public boolean hasUncommitedDocuments() { return false; }
  /** The document of the file if one was made; the stand-in makes none, so null. */
  public Document getCachedDocument(PsiFile file) { return null; }
  /** The stand-in commits every change at once: no document is uncommitted. */
  public boolean isUncommited(Document document) { return false; }
}
