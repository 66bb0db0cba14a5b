/*
 * Lets callers handle every data-changing statement alike by walking its instructions.
 */
package com.intellij.sql.psi;

/**
 * A statement that changes table data; it holds one or more DML instructions (a multi-table
 * INSERT holds several).
 */
public interface SqlDmlStatement extends SqlStatement {
  SqlDmlInstruction[] getDmlInstructions();
}
