// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiReferenceProvider;
import java.util.Collection;

/** Stand-in for com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet: only what this project calls, see stubs/README.md. */
public class FileReferenceSet {
  public FileReferenceSet() {}
  public FileReferenceSet(String p0, PsiElement p1, int p2, PsiReferenceProvider p3, boolean p4, boolean p5) {}
  public FileReferenceSet(String p0, PsiElement p1, int p2, PsiReferenceProvider p3, boolean p4) {}
  public Collection<PsiFileSystemItem> computeDefaultContexts() { return null; }
  public <R> R getElement() { return null; }
  public <R> R getReference(int p0) { return null; }
  public FileReference createFileReference(TextRange p0, int p1, String p2) { return null; }
  public boolean isAbsolutePathReference() { return false; }
  public <R> R getManager() { return null; }
  protected Condition<PsiFileSystemItem> getReferenceCompletionFilter() { return null; }
  public <R> R getProject() { return null; }
  public String getText() { return null; }
  public <R> R getAllReferences() { return null; }
  public PsiDirectory findDirectory(VirtualFile p0) { return null; }
}
