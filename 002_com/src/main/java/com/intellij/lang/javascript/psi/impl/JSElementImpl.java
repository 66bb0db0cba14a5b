// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeMember;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.IncorrectOperationException;

/** Written from its callers in this project: only the members that they use. */
public class JSElementImpl extends JSElement implements PsiElement {
  public JSElementImpl() {}
  public JSElementImpl(ASTNode p0) {}
  public void accept(PsiElementVisitor p0) { }
  public TypeScriptTypeMember[] getTypeMembers() { return null; }
  public boolean processDeclarations(PsiScopeProcessor p0, ResolveState p1, PsiElement p2, PsiElement p3) { return false; }
  public boolean isOptional() { return false; }
  public TypeScriptType getType() { return null; }
  public ASTNode findNameIdentifier() { return null; }
  public PsiElement getNameIdentifier() { return null; }
  public String getName() { return null; }
  public PsiElement setName(String p0) throws IncorrectOperationException { return null; }
  public ASTNode[] getChildren(TokenSet p0) { return null; }
  public void replaceChild(ASTNode p0, ASTNode p1) { }
}
