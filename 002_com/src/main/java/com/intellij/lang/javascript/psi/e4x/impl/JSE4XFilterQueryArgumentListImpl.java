/*
 * Argument list node typed as an E4X filter query; it adds no behavior to the generic element
 * base.
 */
package com.intellij.lang.javascript.psi.e4x.impl;

import com.intellij.lang.javascript.psi.e4x.JSE4XFilterQueryArgumentList;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSE4XFilterQueryArgumentListImpl extends JSElementImpl implements JSE4XFilterQueryArgumentList {
  /**
   * Wraps the parser's node; all behavior comes from the base.
   */
  public JSE4XFilterQueryArgumentListImpl(ASTNode node) {
    super(node);
  }
}
