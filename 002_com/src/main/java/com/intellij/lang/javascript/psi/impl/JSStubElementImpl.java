// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.stubs.JSAttributeNameValuePairStub;
import com.intellij.lang.javascript.psi.stubs.TypeScriptInterfaceStub;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.xml.XmlElementDescriptor;

/** Written from its callers in this project: only the members that they use. */
public class JSStubElementImpl<T> implements PsiElement {
  public Object TYPESCRIPT_INTERFACE;
  public Object EXTENDS_LIST;
  public Object ATTRIBUTE_LIST;
  public Object ATTRIBUTE_NAME_VALUE_PAIR;
  public JSStubElementImpl() {}
  public JSStubElementImpl(ASTNode p0) {}
  public JSStubElementImpl(TypeScriptInterfaceStub p0, Object p1) {}
  public int getTextOffset() { return 0; }
  public JSAttributeNameValuePairStub getStub() { return null; }
  public boolean processDeclarations(PsiScopeProcessor p0, ResolveState p1, PsiElement p2, PsiElement p3) { return false; }
  public PsiElement getNavigationElement() { return null; }
  public <R> R getPresentation() { return null; }
  public XmlElementDescriptor getBackedDescriptor() { return null; }
  public static class JSAttributeImpl {
  }
}
