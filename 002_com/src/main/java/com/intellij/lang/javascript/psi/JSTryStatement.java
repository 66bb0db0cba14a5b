/*
 * Try statement element: body, finally part and catch blocks; each default gives null, even the
 * list.
 */
package com.intellij.lang.javascript.psi;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface JSTryStatement extends JSStatement {
  default JSStatement getStatement() { return null; }
  default JSStatement getFinallyStatement() { return null; }
  default List<JSCatchBlock> getAllCatchBlocks() { return null; }
}
