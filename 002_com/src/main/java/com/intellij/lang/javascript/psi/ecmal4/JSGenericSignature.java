/*
 * Generic signature element whose type reference defaults to null.
 */
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSElement;

import com.intellij.lang.javascript.psi.JSReferenceExpression;

/** Written from its callers in this project: only the members that they use. */
public interface JSGenericSignature extends JSElement {
  /**
   * Left null by JSGenericSignatureImpl, which overrides nothing.
   */
  default JSReferenceExpression getTypeReference() { return null; }
}
