package com.intellij.psi;

import com.intellij.openapi.editor.Document;

/** Stand-in for com.intellij.psi.PsiDocumentManager: only what this project calls, see stubs/README.md. */
public class PsiDocumentManager {
  private static final java.util.Map<Object, PsiDocumentManager> ourInstances = new java.util.HashMap<Object, PsiDocumentManager>();
  private final Object myProject;

  private PsiDocumentManager(Object project) { myProject = project; }
  /** The project's manager; the documents the start opened are bound for all. */
  public static synchronized PsiDocumentManager getInstance(Object project) {
    PsiDocumentManager manager = ourInstances.get(project);
    if (manager == null) ourInstances.put(project, manager = new PsiDocumentManager(project));
    return manager;
  }
  public void doPostponedOperationsAndUnblockDocument(Document p0) { }
  /**
   * Does nothing here; the platform brings the PSI up to date with the document's text.
   */
  public void commitDocument(Document p0) { }
  public void commitAllDocuments() { }
  /**
   * Always null here, unlike the platform, which gives the file's document.
   */
  public <R> R getDocument(PsiFile p0) { return null; }
  private static final java.util.Map<Document, PsiFile> ourFiles = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<Document, PsiFile>());
  /** The file of a document the start opened it in (see bind), else the project's PSI of the document's local file. */
  public PsiFile getPsiFile(Document document) {
    PsiFile file = document == null ? null : ourFiles.get(document);
    if (file != null || document == null || !(myProject instanceof com.intellij.openapi.project.Project)) return file;
    com.intellij.openapi.vfs.VirtualFile virtualFile = com.intellij.openapi.fileEditor.FileDocumentManager.getInstance().getFile(document);
    return virtualFile == null ? null : PsiManager.getInstance((com.intellij.openapi.project.Project)myProject).findFile(virtualFile);
  }
  /** The start opens the file in an editor on the document: the document's file is then that one. */
  public void bind(Document document, PsiFile file) { ourFiles.put(document, file); }
  public boolean hasUncommitedDocuments() { return false; }
  /** The document of the file if one was made; the stand-in makes none, so null. */
  public Document getCachedDocument(PsiFile file) { return null; }
  /** The stand-in commits every change at once: no document is uncommitted. */
  public boolean isUncommited(Document document) { return false; }
}
