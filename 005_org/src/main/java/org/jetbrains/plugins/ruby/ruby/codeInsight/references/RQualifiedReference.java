package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/** Written from its callers in this project: only the members that they use. */
public class RQualifiedReference implements RPsiPolyVariantReference {
  public Object myRefValue;
  public Object myName;
  public RType myRefObject;
  public <R> R getRefValue() { return null; }
  public PsiElement handleElementRename(String p0) throws IncorrectOperationException { return null; }
  public PsiElement getRefObject() { return null; }
}
