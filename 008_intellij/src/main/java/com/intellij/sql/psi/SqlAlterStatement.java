package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlAlterStatement extends SqlStatement {
  /** The reference to the object the statement alters. */
  SqlReferenceExpression getAlterTargetReference();
}
