// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.ResolveResult;
import com.intellij.util.IncorrectOperationException;
import java.util.Collection;

/** Stand-in for com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference: only what this project calls, see stubs/README.md. */
public class FileReference {
  public FileReference() {}
  public FileReference(FileReferenceSet p0, TextRange p1, int p2, String p3) {}
  protected void innerResolveInContext(String p0, PsiFileSystemItem p1, Collection<ResolveResult> p2, boolean p3) { }
  public FileReferenceSet getFileReferenceSet() { return null; }
  public boolean getIndex() { return false; }
  public String getText() { return null; }
  public String getFileNameToCreate() { return null; }
  public <R> R getElement() { return null; }
  protected PsiElement rename(String p0) throws IncorrectOperationException { return null; }
  protected PsiElement fixRefText(String p0) { return null; }
  public String getUnresolvedMessagePattern() { return null; }
  public boolean isLast() { return false; }
  protected Object createLookupItem(PsiElement p0) { return null; }
  public PsiElement handleElementRename(String p0) throws IncorrectOperationException { return null; }
  protected ResolveResult[] innerResolve(boolean p0) { return null; }
  public Collection<PsiFileSystemItem> getContexts() { return null; }
  public <R> R getContainingFile() { return null; }
}
