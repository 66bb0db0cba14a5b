/*
 * Shared implementation of function elements, built either from a parsed AST node or from a stub
 * and its element type. The name, the name token, the return type and renaming are delegated to
 * JSPsiImplUtils. Parameters come from the JSParameterList child, and the body is the first
 * JSBlockStatement child. getKind, isReferencesArguments and declaration lookup build on these
 * accessors and on the parent element.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

/** Base of the function-like JavaScript elements (functions, TypeScript signatures and function types). */
public class JSFunctionBaseImpl<T extends StubElement, J extends JSFunction> extends JSStubElementImpl<T> implements JSFunction {
  public JSFunctionBaseImpl(ASTNode node) {
    super(node);
  }

  /**
   * The stub-based constructor: the element is made from the stub and its element type rather than
   * from a parsed node.
   */
  public JSFunctionBaseImpl(T stub, IStubElementType elementType) {
    super(stub, elementType);
  }

  @Override
  public com.intellij.psi.PsiElement getNameIdentifier() {
    return JSPsiImplUtils.nameIdentifier(this);
  }

  @Override
  public String getName() {
    // The name is the text of the token that getNameIdentifier finds, so getName and setName both
    // act on that same token through JSPsiImplUtils.
    return JSPsiImplUtils.text(getNameIdentifier());
  }

  @Override
  public com.intellij.psi.PsiElement setName(String name) {
    return JSPsiImplUtils.setName(this, name);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSParameterList getParameterList() {
    return findChildByClass(com.intellij.lang.javascript.psi.JSParameterList.class);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSParameter[] getParameters() {
    com.intellij.lang.javascript.psi.JSParameterList list = getParameterList();
    // With no parameter list this returns the shared empty array, so callers never see null.
    return list == null ? com.intellij.lang.javascript.psi.JSParameter.EMPTY_ARRAY : list.getParameters();
  }

  /** The function's body: its block (none for an arrow function whose body is an expression). */
  @Override
  public com.intellij.lang.javascript.psi.JSSourceElement[] getBody() {
    com.intellij.lang.javascript.psi.JSSourceElement body = findChildByClass(com.intellij.lang.javascript.psi.JSBlockStatement.class);
    // A new empty array is made on each call when there is no block. Otherwise the array has
    // exactly one element, the first block child.
    return body == null ? new com.intellij.lang.javascript.psi.JSSourceElement[0] : new com.intellij.lang.javascript.psi.JSSourceElement[]{body};
  }

  @Override
  public com.intellij.psi.PsiElement getReturnTypeElement() {
    return JSPsiImplUtils.typeElement(this);
  }

  @Override
  public String getReturnTypeString() {
    // The return type as the text of the element that JSPsiImplUtils.typeElement finds.
    return JSPsiImplUtils.text(getReturnTypeElement());
  }

  @Override
  public boolean isGetProperty() {
    // Only the direct parent decides. A function under a JSProperty that reports a getter gives
    // true; a function with any other parent gives false.
    return getParent() instanceof com.intellij.lang.javascript.psi.JSProperty && ((com.intellij.lang.javascript.psi.JSProperty)getParent()).isGetProperty();
  }

  @Override
  public boolean isSetProperty() {
    return getParent() instanceof com.intellij.lang.javascript.psi.JSProperty && ((com.intellij.lang.javascript.psi.JSProperty)getParent()).isSetProperty();
  }

  @Override
  public JSFunction.FunctionKind getKind() {
    // The getter test runs first, so a property reporting both counts as GETTER; every other
    // function is SIMPLE.
    return isGetProperty() ? FunctionKind.GETTER : isSetProperty() ? FunctionKind.SETTER : FunctionKind.SIMPLE;
  }

  /** True where the body names "arguments" (outside the functions nested in it). */
  @Override
  public boolean isReferencesArguments() {
    for (com.intellij.lang.javascript.psi.JSSourceElement body : getBody()) {
      // findChildrenOfType walks all descendants of the body, not only its direct children.
      for (com.intellij.lang.javascript.psi.JSReferenceExpression reference : com.intellij.psi.util.PsiTreeUtil.findChildrenOfType(body, com.intellij.lang.javascript.psi.JSReferenceExpression.class)) {
        // Only unqualified references count, so a.arguments is skipped. The nearest-function check
        // drops uses inside nested functions, arrow functions included, since those are
        // JSFunctions too: for function f() { return () => arguments; } the result for f is false.
        if (reference.getQualifier() == null && "arguments".equals(reference.getReferencedName())
            && com.intellij.psi.util.PsiTreeUtil.getParentOfType(reference, JSFunction.class) == this) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public boolean processDeclarations(com.intellij.psi.scope.PsiScopeProcessor processor, com.intellij.psi.ResolveState state,
                                     com.intellij.psi.PsiElement lastParent, com.intellij.psi.PsiElement place) {
    // lastParent and place are not used; every call goes to JSResolveUtil.processLocalDeclarations
    // with only this function, the processor and the state.
    return com.intellij.lang.javascript.psi.resolve.JSResolveUtil.processLocalDeclarations(this, processor, state);
  }
}
