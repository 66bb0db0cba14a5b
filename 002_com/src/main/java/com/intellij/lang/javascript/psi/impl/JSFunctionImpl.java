/*
 * Concrete function element over JSFunctionBaseImpl. It fixes the second type parameter to
 * JSFunction and adds visitor dispatch; its constructors take either a parsed node or a stub with
 * its element type.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubBase;

/** Written from its callers in this project: only the members that they use. */
public class JSFunctionImpl<T extends StubElement> extends JSFunctionBaseImpl<T, JSFunction> {
  public JSFunctionImpl(ASTNode node) {
    super(node);
  }

  /**
   * The stub-backed constructor; the AST-node constructor above is used for parsed source.
   */
  public JSFunctionImpl(T stub, IStubElementType elementType) {
    super(stub, elementType);
  }
  public static com.intellij.lang.javascript.psi.JSType getReturnTypeInContext(JSFunction p0, PsiElement p1) { return null; }

  @Override
  public void accept(com.intellij.psi.PsiElementVisitor visitor) {
    // JS visitors get visitJSFunctionDeclaration. Subclasses such as JSFunctionExpressionImpl
    // override this method, and non-JS visitors are passed to the superclass.
    if (visitor instanceof com.intellij.lang.javascript.psi.JSElementVisitor) ((com.intellij.lang.javascript.psi.JSElementVisitor)visitor).visitJSFunctionDeclaration(this);
    else super.accept(visitor);
  }
}
