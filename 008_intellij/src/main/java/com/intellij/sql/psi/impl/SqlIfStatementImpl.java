/*
 * Adds only an AST-node constructor; every behaviour comes from SqlStatementImpl.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlIfStatement;

public class SqlIfStatementImpl extends SqlStatementImpl implements SqlIfStatement {
  public SqlIfStatementImpl(ASTNode node) {
    super(node);
  }
}
