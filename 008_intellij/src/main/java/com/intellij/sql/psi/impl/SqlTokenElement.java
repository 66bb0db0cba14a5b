/*
 * A leaf token in the SQL tree that SQL visitors reach through the generic element visit.
 */
package com.intellij.sql.psi.impl;

import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlVisitor;

public class SqlTokenElement extends LeafPsiElement implements SqlElement {
  public SqlTokenElement(final IElementType type, final CharSequence text) {
    super(type, text);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlElement(this);
  }

  /**
   * Does nothing, since a leaf has no children to visit.
   */
  public void acceptChildren(SqlVisitor visitor) {
  }
}
