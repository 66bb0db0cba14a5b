/*
 * Adds no behaviour of its own: both constructors, from a parsed AST node or from a named-element
 * stub, pass straight to SqlAlterStatementImpl.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

/**
 * ALTER DOMAIN: an ALTER statement whose target is a domain reference.
 */
public class SqlAlterDomainStatementImpl extends SqlAlterStatementImpl {
  public SqlAlterDomainStatementImpl(ASTNode node) {
    super(node);
  }

  public SqlAlterDomainStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub);
  }
}
