/*
 * TypeScript call signature on the generic element base, overriding nothing, so parameters and
 * return type come back null.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptCallSignature;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class TypeScriptCallSignatureImpl extends JSElementImpl implements TypeScriptCallSignature {
  /**
   * Passes the parser node to the base.
   */
  public TypeScriptCallSignatureImpl(ASTNode node) {
    super(node);
  }
}
