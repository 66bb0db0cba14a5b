// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class JSVariable extends JSAttributeListOwner implements PsiElement, JSElement {
  public static final JSVariable[] EMPTY_ARRAY = null;
  public String getTypeString() { return null; }
  public JSExpression getInitializer() { return null; }
  public ASTNode findNameIdentifier() { return null; }
  public <R> R getInitializerText() { return null; }
  public <R> R getNameIdentifier() { return null; }
  public JSType getType() { return null; }
  public boolean isLocal() { return false; }
  public boolean hasInitializer() { return false; }
  public PsiElement getTypeElement() { return null; }
  public void setName(String p0) { }
  public boolean isConst() { return false; }
}
