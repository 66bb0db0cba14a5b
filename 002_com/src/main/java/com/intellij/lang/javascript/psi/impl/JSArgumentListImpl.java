/*
 * Argument list of a call, whose arguments are the expression children in source order.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSArgumentList;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSArgumentListImpl extends JSElementImpl implements JSArgumentList {
  public JSArgumentListImpl(ASTNode node) {
    super(node);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression[] getArguments() {
    // Commas and parentheses are tokens, not expressions, so f(a, b) yields [a, b].
    return findChildrenByClass(com.intellij.lang.javascript.psi.JSExpression.class);
  }
}
