// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.tree;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.IncorrectOperationException;

/** Stand-in for com.intellij.psi.impl.source.tree.CompositePsiElement: only what this project calls, see stubs/README.md. */
public class CompositePsiElement extends CompositeElement {
  public CompositePsiElement() {}
  public CompositePsiElement(IElementType p0) {}
  public PsiReference[] getReferences() { return null; }
  public PsiElement setName(String p0) throws IncorrectOperationException { return null; }
  public CompositePsiElement getParent() { return null; }
  public <R> R getProject() { return null; }
  public <R> R replace(CompositePsiElement p0) { return null; }
  public void accept(PsiElementVisitor p0) { }
  public int getTextOffset() { return 0; }
  public TextRange getTextRange() { return null; }
  public String getName() { return null; }
  public String getText() { return null; }
}
