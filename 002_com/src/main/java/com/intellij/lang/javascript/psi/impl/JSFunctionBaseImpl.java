// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.stubs.JSFunctionStubBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;

/** Written from its callers in this project: only the members that they use. */
public class JSFunctionBaseImpl<T0, T1> extends JSElement implements PsiElement {
  public JSFunctionBaseImpl() {}
  public JSFunctionBaseImpl(ASTNode p0) {}
  public JSFunctionBaseImpl(JSFunctionStubBase p0, IStubElementType p1) {}
  public String getQualifiedName() { return null; }
  public ASTNode getTreeParent() { return null; }
}
