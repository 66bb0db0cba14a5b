/*
 * Holds one ALTER TABLE instruction in the stub tree, together with the element type of that
 * instruction.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlAlterTableInstruction;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class SqlAlterTableInstructionElementStub extends StubBase<SqlAlterTableInstruction> {
  private final IElementType myInstructionType;

  /**
   * The element type is always SQL_ALTER_TABLE_INSTRUCTION. instructionType may be null, which
   * deserialization passes when an empty name was stored.
   */
  public SqlAlterTableInstructionElementStub(StubElement parent, IElementType instructionType) {
    super(parent, SqlCompositeElementTypes.SQL_ALTER_TABLE_INSTRUCTION);
    myInstructionType = instructionType;
  }

  public IElementType getInstructionType() {
    return myInstructionType;
  }
}
