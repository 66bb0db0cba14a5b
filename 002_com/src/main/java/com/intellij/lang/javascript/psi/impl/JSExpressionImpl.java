// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.psi.tree.TokenSet;

/** Written from its callers in this project: only the members that they use. */
public class JSExpressionImpl extends JSElement {
  public JSExpressionImpl() {}
  public JSExpressionImpl(ASTNode p0) {}
  public TypeScriptType getType() { return null; }
  public JSExpression getExpression() { return null; }
  public <R> R findChildByType(TokenSet p0) { return null; }
}
