// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/** Written from its callers in this project: only the members that they use. */
public class RQualifiedReferenceBase {
  public Object myProject;
  public Object myQualifier;
  public Object myName;
  public PsiElement handleElementRename(String p0) throws IncorrectOperationException { return null; }
  public PsiElement bindToElement(PsiElement p0) throws IncorrectOperationException { return null; }
  public TextRange getRangeInElement() { return null; }
  protected SymbolFilter createCompletionFilter(boolean p0) { return null; }
  public RType getRefObjectType() { return null; }
  public PsiElement getElement() { return null; }
  public String getCanonicalText() { return null; }
  public boolean equals(Object p0) { return false; }
  public int hashCode() { return 0; }
}
