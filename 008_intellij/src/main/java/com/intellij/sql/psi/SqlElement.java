/*
 * The visitor entry points every SQL tree node must offer: one for the node itself and one for its
 * children.
 */
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;

/** Any element of the SQL tree. */
public interface SqlElement extends PsiElement {
  void accept(SqlVisitor visitor);

  void acceptChildren(SqlVisitor visitor);
}
