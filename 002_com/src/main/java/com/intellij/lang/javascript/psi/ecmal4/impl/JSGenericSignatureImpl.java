/*
 * Generic signature node on the element base; it overrides nothing, so its type reference stays
 * the interface's null.
 */
package com.intellij.lang.javascript.psi.ecmal4.impl;

import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.lang.javascript.psi.ecmal4.JSGenericSignature;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSGenericSignatureImpl extends JSElementImpl implements JSGenericSignature {
  /**
   * Only wraps the parser node.
   */
  public JSGenericSignatureImpl(ASTNode node) {
    super(node);
  }
}
