/*
 * Subclass of the ALTER statement element that only adds constructors; its stub form keeps the
 * base's null expected reference type.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

public class SqlAlterTriggerStatementImpl extends SqlAlterStatementImpl {
  public SqlAlterTriggerStatementImpl(ASTNode node) {
    super(node);
  }

  public SqlAlterTriggerStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub);
  }
}
