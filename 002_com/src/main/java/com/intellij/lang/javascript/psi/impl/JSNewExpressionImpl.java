// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSNewExpressionImpl implements JSElement {
  public JSNewExpressionImpl() {}
  public JSNewExpressionImpl(ASTNode p0) {}
}
