// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.extapi.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import java.util.List;

/** Stand-in for com.intellij.extapi.psi.PsiFileBase: only what this project calls, see stubs/README.md. */
public class PsiFileBase {
  public FileType getFileType() { return null; }
  public <R> R getProject() { return null; }
  public void clearCaches() { }
  public List<Object> getDdl() { return null; }
  public <R> R getStub() { return null; }
  public String toString() { return null; }
  public <R> R getName() { return null; }
  public void accept(Object p0) { }
  public void acceptChildren(Object p0) { }
  public Object getSqlLanguage() { return null; }
  public <R> R getLanguage() { return null; }
  public <R> R getOriginalFile() { return null; }
  public boolean processDeclarations(PsiScopeProcessor p0, ResolveState p1, PsiElement p2, PsiElement p3) { return false; }
  public <R> R getDefinitionType() { return null; }
  public void subtreeChanged() { }
  public <R> R getFirstChild() { return null; }
  public void accept(PsiElementVisitor p0) { }
}
