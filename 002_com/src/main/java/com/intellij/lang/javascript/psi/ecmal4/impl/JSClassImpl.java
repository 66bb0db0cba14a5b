package com.intellij.lang.javascript.psi.ecmal4.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.psi.stubs.StubElement;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;

/** Written from its callers in this project: only the members that they use. */
public class JSClassImpl extends JSStubElementImpl<StubElement> implements JSClass {
  public JSClassImpl(ASTNode node) {
    super(node);
  }
  public static <R> R findClassFromNamespace(String p0, JSClass p1) { return null; }
}
