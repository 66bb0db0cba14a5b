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
  private final java.util.Map<Document, PsiFile> myFiles = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<Document, PsiFile>());
  /** The file of a document the start opened it in (see bind), else null. */
  public PsiFile getPsiFile(Document document) { return document == null ? null : myFiles.get(document); }
  /** The start opens the file in an editor on the document: the document's file is then that one. */
  public void bind(Document document, PsiFile file) { myFiles.put(document, file); }
  public boolean hasUncommitedDocuments() { return false; }
  /** The document of the file if one was made; the stand-in makes none, so null. */
  public Document getCachedDocument(PsiFile file) { return null; }
  /** The stand-in commits every change at once: no document is uncommitted. */
  public boolean isUncommited(Document document) { return false; }
}
