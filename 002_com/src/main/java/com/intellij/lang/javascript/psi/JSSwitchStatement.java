/*
 * Switch statement element whose default gives no switched-on expression, only null.
 */
package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public interface JSSwitchStatement extends JSStatement {
  default JSExpression getSwitchExpression() { return null; }
}
