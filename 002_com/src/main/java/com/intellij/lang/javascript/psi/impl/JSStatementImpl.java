// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.IncorrectOperationException;

/** Written from its callers in this project: only the members that they use. */
public class JSStatementImpl extends JSElement implements PsiElement {
  public Object ATTRIBUTE_LIST;
  public JSStatementImpl() {}
  public JSStatementImpl(ASTNode p0) {}
  public void accept(PsiElementVisitor p0) { }
  public boolean processDeclarations(PsiScopeProcessor p0, ResolveState p1, PsiElement p2, PsiElement p3) { return false; }
  public ASTNode findNameIdentifier() { return null; }
  public PsiElement getNameIdentifier() { return null; }
  public String getName() { return null; }
  public PsiElement setName(String p0) throws IncorrectOperationException { return null; }
  public PsiElement getNavigationElement() { return null; }
  public int getTextOffset() { return 0; }
  public JSExpression findReferenceExpression() { return null; }
  public String getQualifiedName() { return null; }
  public JSAttributeList getAttributeList() { return null; }
  public <R> R findChildByType(TokenSet p0) { return null; }
}
