/*
 * Adds nothing to SqlClauseImpl; it is built only from a parsed AST node.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

/**
 * The CORRESPONDING [BY (columns)] clause of a set operation.
 */
public class SqlCorrespondingClauseImpl extends SqlClauseImpl {
  public SqlCorrespondingClauseImpl(@NotNull ASTNode node) {
    super(node);
  }
}
