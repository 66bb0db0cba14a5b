/*
 * Same shape as the postfix form, for prefix operators such as ! in !x; both getters yield null
 * unless overridden.
 */
package com.intellij.lang.javascript.psi;
import com.intellij.psi.tree.IElementType;

/** Written from its callers in this project: only the members that they use. */
public interface JSPrefixExpression extends JSExpression {
  default IElementType getOperationSign() { return null; }
  default JSExpression getExpression() { return null; }
}
