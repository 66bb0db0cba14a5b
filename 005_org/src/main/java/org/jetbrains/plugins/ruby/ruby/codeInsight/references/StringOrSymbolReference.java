// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

/** Written from its callers in this project: only the members that they use. */
public class StringOrSymbolReference {
  public Object myObject;
  public StringOrSymbolReference[] EMPTY_ARRAY;
  public LookupElement SymbolLookupUtil;
  public <R> R getText() { return null; }
  public String getCanonicalText() { return null; }
  public <R> R getRangeInElement() { return null; }
  public <R> R getElement() { return null; }
  public PsiElement handleElementRename(String p0) throws IncorrectOperationException { return null; }
  public PsiElement bindToElement(PsiElement p0) throws IncorrectOperationException { return null; }
  public boolean isReferenceTo(PsiElement p0) { return false; }
  public Object[] getVariants() { return null; }
  public boolean isSoft() { return false; }
}
