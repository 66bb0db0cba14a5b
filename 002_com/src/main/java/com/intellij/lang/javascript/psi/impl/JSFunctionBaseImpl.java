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

  public JSFunctionBaseImpl(T stub, IStubElementType elementType) {
    super(stub, elementType);
  }
}
