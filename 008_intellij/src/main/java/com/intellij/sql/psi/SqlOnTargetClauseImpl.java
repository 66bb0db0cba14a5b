/*
 * A tree element class for the ON target clause that adds nothing to SqlClauseImpl beyond wrapping
 * its AST node.
 */
package com.intellij.sql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.impl.SqlClauseImpl;

import org.jetbrains.annotations.NotNull;

/**
 * The ON target clause of a statement (the object a GRANT or a trigger applies to).
 */
public class SqlOnTargetClauseImpl extends SqlClauseImpl {
  public SqlOnTargetClauseImpl(@NotNull ASTNode node) {
    super(node);
  }
}
