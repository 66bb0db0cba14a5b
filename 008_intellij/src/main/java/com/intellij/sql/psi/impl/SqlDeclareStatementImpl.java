/*
 * PSI element for a SQL declare statement; it adds no behavior beyond the composite element it
 * extends.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlDeclareStatement;

import org.jetbrains.annotations.NotNull;

public class SqlDeclareStatementImpl extends SqlCompositeElement implements SqlDeclareStatement {
  public SqlDeclareStatementImpl(@NotNull ASTNode node) {
    super(node);
  }
}
