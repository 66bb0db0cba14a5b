/*
 * PSI element for a catch block, wrapping its AST node; all of its behaviour, visitor dispatch
 * included, comes from JSElementImpl.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSCatchBlock;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSCatchBlockImpl extends JSElementImpl implements JSCatchBlock {
  public JSCatchBlockImpl(ASTNode node) {
    super(node);
  }
}
