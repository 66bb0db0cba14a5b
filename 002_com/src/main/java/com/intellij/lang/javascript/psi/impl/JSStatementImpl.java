/*
 * The common superclass of the AST-backed statement elements. It adds nothing beyond the element
 * base and the statement interface.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSStatement;

/** Base of the JavaScript statement elements. */
public class JSStatementImpl extends JSElementImpl implements JSStatement {
  public JSStatementImpl(ASTNode node) {
    super(node);
  }
}
