package com.intellij.sql.psi;

/**
 * One INSERT, UPDATE or DELETE action: its target table expression and the target columns it
 * names.
 */
public interface SqlDmlInstruction extends SqlElement {
  SqlExpression getTargetExpression();

  SqlReferenceExpression[] getTargetColumnReferences();
}
