// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubBase;

/** Written from its callers in this project: only the members that they use. */
public class JSFunctionImpl implements JSFunction {
  public JSFunctionImpl() {}
  public JSFunctionImpl(StubBase p0, Object p1) {}
  public static <R> R getReturnTypeInContext(JSFunction p0, PsiElement p1) { return null; }
}
