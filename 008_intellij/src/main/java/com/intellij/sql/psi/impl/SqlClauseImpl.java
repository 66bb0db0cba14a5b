/*
 * Plain composite element that marks a clause node with the SqlClause interface and adds no
 * behaviour.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlClause;

import org.jetbrains.annotations.NotNull;

public class SqlClauseImpl extends SqlCompositeElement implements SqlClause {
  public SqlClauseImpl(@NotNull ASTNode node) {
    super(node);
  }
}
