package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;

/** Written from its callers in this project: only the members that they use. */
public class SymbolImpl implements Symbol {
  public Object myParent;
  public SymbolImpl() {}
  public SymbolImpl(Project p0, String p1, Type p2, Object p3) {}
  public PsiElement getPsiElement() { return null; }
  public Children getChildren(PsiElement p0) { return null; }
  public Symbol getRootSymbol() { return null; }
  public Symbol getParentSymbol() { return null; }
  public Module getModule() { return null; }
  public boolean equals(Object p0) { return false; }
  public int hashCode() { return 0; }
  public String toString() { return null; }
  public VirtualFile getVirtualFile() { return null; }
}
