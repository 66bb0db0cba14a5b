/*
 * Lists a block's statements by walking its children.
 */
package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public interface JSBlockStatement extends JSStatement {
  /** The statements of the block, in order. */
  default JSStatement[] getStatements() {
    java.util.List<JSStatement> result = new java.util.ArrayList<JSStatement>();
    // Only direct children are scanned, from getFirstChild along getNextSibling, so nested
    // statements stay out and children that are not JSStatement are skipped. An empty block gives
    // a zero-length array, never null.
    for (com.intellij.psi.PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof JSStatement) result.add((JSStatement)child);
    }
    return result.toArray(new JSStatement[0]);
  }

}
