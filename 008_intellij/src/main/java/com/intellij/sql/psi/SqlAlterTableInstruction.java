/*
 * Gives each instruction of an ALTER TABLE statement a kind, expressed as an element type.
 */
package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;

/** Written from its callers in this project: only the members that they use. */
public interface SqlAlterTableInstruction extends SqlElement {
  /** The element type of the instruction's kind (ADD COLUMN, DROP CONSTRAINT, ...). */
  IElementType getInstructionType();

  SqlAlterTableInstruction[] EMPTY_ARRAY = new SqlAlterTableInstruction[0];

  /**
   * A count of 0 returns the shared EMPTY_ARRAY, so an empty result allocates no new array.
   */
  com.intellij.util.ArrayFactory<SqlAlterTableInstruction> ARRAY_FACTORY = count -> count == 0 ? EMPTY_ARRAY : new SqlAlterTableInstruction[count];
}
