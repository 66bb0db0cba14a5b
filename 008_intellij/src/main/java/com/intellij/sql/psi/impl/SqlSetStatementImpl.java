/*
 * Tree element for a SET statement that adds nothing beyond the composite-element behaviour it
 * inherits.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlSetStatement;

import org.jetbrains.annotations.NotNull;

public class SqlSetStatementImpl extends SqlCompositeElement implements SqlSetStatement {
  public SqlSetStatementImpl(@NotNull ASTNode node) {
    super(node);
  }
}
