/*
 * The parameter list of a function, whose parameters are its JSParameter children in source order.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;

/** The parameters of a function, in "(...)". */
public class JSParameterListImpl extends JSElementImpl implements JSParameterList {
  public JSParameterListImpl(ASTNode node) {
    super(node);
  }

  @Override
  public JSParameter[] getParameters() {
    // Direct children only. `()` gives an empty array.
    return findChildrenByClass(JSParameter.class);
  }
}
