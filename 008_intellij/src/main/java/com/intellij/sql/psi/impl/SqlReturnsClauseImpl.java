/*
 * Tree element for a `RETURNS` clause, with all behaviour inherited from the generic clause base.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlReturnsClause;

import org.jetbrains.annotations.NotNull;

public class SqlReturnsClauseImpl extends SqlClauseImpl implements SqlReturnsClause {
  public SqlReturnsClauseImpl(@NotNull ASTNode node) { super(node); }
}
