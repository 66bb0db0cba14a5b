/*
 * PSI element for a SQL explain statement, with no behavior beyond the statement base.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlStatement;

public class SqlExplainStatementImpl extends SqlStatementImpl implements SqlStatement {
  public SqlExplainStatementImpl(ASTNode node) {
    super(node);
  }
}
