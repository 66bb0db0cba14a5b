/*
 * A let statement as a plain statement node, with no members beyond those of JSStatementImpl.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSLetStatementImpl extends JSStatementImpl {
  public JSLetStatementImpl(ASTNode node) {
    super(node);
  }
}
