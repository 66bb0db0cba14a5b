package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.stubs.JSParameterStub;
import com.intellij.lang.javascript.JSElementTypes;

import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.psi.stubs.StubBase;

/** Written from its callers in this project: only the members that they use. */
public class JSParameterImpl extends JSStubElementImpl<JSParameterStub> implements JSParameter {
  public JSParameterImpl(ASTNode node) {
    super(node);
  }

  public JSParameterImpl(JSParameterStub stub) {
    super(stub, (IStubElementType)JSElementTypes.FORMAL_PARAMETER);
  }
}
