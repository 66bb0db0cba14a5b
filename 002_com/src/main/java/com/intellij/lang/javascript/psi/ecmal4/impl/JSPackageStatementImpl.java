/*
 * Package statement element on the stub-based base, with nothing of its own beyond the
 * constructor.
 */
package com.intellij.lang.javascript.psi.ecmal4.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.psi.stubs.StubElement;

/** Written from its callers in this project: only the members that they use. */
public class JSPackageStatementImpl extends JSStubElementImpl<StubElement> implements JSPackageStatement {
  /**
   * Passes the parser node to the stub base.
   */
  public JSPackageStatementImpl(ASTNode node) {
    super(node);
  }
}
