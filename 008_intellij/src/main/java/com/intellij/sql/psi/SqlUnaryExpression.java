/*
 * A unary expression, giving its operator both as a token type and as the operator's tree element.
 */
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.impl.SqlTokenType;

/** Written from its callers in this project: only the members that they use. */
public interface SqlUnaryExpression extends SqlExpression {
  SqlTokenType getOpSign();
  PsiElement getOpSignElement();
}
