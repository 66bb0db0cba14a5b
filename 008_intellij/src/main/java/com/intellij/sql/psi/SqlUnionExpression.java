package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;

/** Written from its callers in this project: only the members that they use. */
public interface SqlUnionExpression extends SqlExpression {
  default <R> R findChildByType(IElementType p0) { return null; }
}
