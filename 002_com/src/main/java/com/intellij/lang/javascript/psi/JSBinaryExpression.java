/*
 * Exposes the left operand, the operator token type and the right operand of a binary expression.
 * Each default yields null, so a caller must handle null.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

/** Written from its callers in this project: only the members that they use. */
public interface JSBinaryExpression extends JSExpression {
  default JSExpression getLOperand() { return null; }
  default IElementType getOperationSign() { return null; }
  default JSExpression getROperand() { return null; }
}
