/*
 * Describes one data-changing action through its target, its columns and a default row type built
 * from the target.
 */
package com.intellij.sql.psi;

/**
 * One INSERT, UPDATE or DELETE action: its target table expression and the target columns it
 * names.
 */
public interface SqlDmlInstruction extends SqlElement {
  SqlExpression getTargetExpression();

  SqlReferenceExpression[] getTargetColumnReferences();

  /** The row type of the target: the table type of the target expression, the empty table without one. */
  default SqlTableType getTargetType() {
    SqlExpression target = getTargetExpression();
    // With no target expression, null is passed to ensureTableType instead of calling getSqlType
    // on a missing target.
    return SqlTableType.ensureTableType(target == null ? null : target.getSqlType(), this);
  }
}
