// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/** Written from its callers in this project: only the members that they use. */
public class RPsiElementBase {
  public RPsiElementBase() {}
  public RPsiElementBase(ASTNode p0) {}
  public void replace(NavigatablePsiElement p0) { }
  public PsiElement getFirstChild() { return null; }
  public <R> R getProject() { return null; }
  public <R> R getText() { return null; }
  public PsiElement getLastChild() { return null; }
  public <R> R getNode() { return null; }
  public RType getType() { return null; }
  public RType computeType() { return null; }
  public void accept(PsiElementVisitor p0) { }
  public <R> R getLanguageLevel() { return null; }
  public <R> R getParent() { return null; }
}
