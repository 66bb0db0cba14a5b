/*
 * Turns ALTER TABLE instructions into stubs, writes them to stub streams and reads them back. Only
 * the instruction's element type is stored, as text. Stubs are kept only for ADD instructions and
 * for instructions ending in a synonym definition.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlAlterTableInstruction;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.NotNullFunction;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SqlAlterTableInstructionStubElementType extends SqlStubElementType<SqlAlterTableInstructionElementStub, SqlAlterTableInstruction> {
  /**
   * Builds an element type from its debug name, for code that creates element types through a
   * function.
   */
  public static final NotNullFunction<String, SqlAlterTableInstructionStubElementType> FACTORY =
    new NotNullFunction<String, SqlAlterTableInstructionStubElementType>() {
      @Override
      public SqlAlterTableInstructionStubElementType fun(String name) {
        return new SqlAlterTableInstructionStubElementType(name);
      }
    };

  public SqlAlterTableInstructionStubElementType(@NonNls @NotNull String debugName) {
    super(debugName);
  }

  @Override
  public SqlAlterTableInstructionElementStub createStub(@NotNull SqlAlterTableInstruction psi, StubElement parentStub) {
    // The instruction type is taken from the PSI as it is. It may be null, and serialize handles
    // that case.
    return new SqlAlterTableInstructionElementStub(parentStub, psi.getInstructionType());
  }

  @Override
  public void serialize(SqlAlterTableInstructionElementStub stub, StubOutputStream dataStream) throws IOException {
    IElementType type = stub.getInstructionType();
    // A null type is written as an empty string. Any other type is written as its toString text.
    dataStream.writeUTFFast(type == null ? "" : type.toString());
  }

  @Override
  public SqlAlterTableInstructionElementStub deserialize(StubInputStream dataStream, StubElement parentStub) throws IOException {
    String typeName = dataStream.readUTFFast();
    // Reverses serialize: an empty string gives back null, and any other text is looked up in
    // SqlTokenRegistry by name.
    return new SqlAlterTableInstructionElementStub(parentStub, StringUtil.isEmpty(typeName) ? null : SqlTokenRegistry.findType(typeName));
  }

  @Override
  public boolean shouldCreateStub(ASTNode node) {
    // The base class may reject the node first; only then are the child nodes checked.
    if (!super.shouldCreateStub(node)) return false;
    ASTNode first = node.getFirstChildNode();
    IElementType firstType = first != null ? first.getElementType() : null;
    // An instruction whose first child is the ADD token always gets a stub.
    if (firstType == SqlTokens.SQL_ADD) return true;
    ASTNode last = node.getLastChildNode();
    // Otherwise a stub is built only when the last child's element type is a synonym definition
    // type. A node with no children gets no stub.
    return last != null && last.getElementType() instanceof SqlSynonymDefinitionElementType;
  }
}
