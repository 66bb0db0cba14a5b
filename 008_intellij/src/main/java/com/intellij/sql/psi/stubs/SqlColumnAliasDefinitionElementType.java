/*
 * Builds stubs for column aliases declared directly inside CREATE VIEW and writes only the alias
 * name to stub streams. Each alias stub is added to the column name index under its name, next to
 * column definitions, so view columns are found like table columns. serialize and deserialize move
 * the same single name field.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.sql.psi.SqlColumnAliasDefinition;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.util.NotNullFunction;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SqlColumnAliasDefinitionElementType extends SqlStubElementType<SqlColumnAliasDefinitionStub, SqlColumnAliasDefinition> {
  public static final NotNullFunction<String, SqlColumnAliasDefinitionElementType> FACTORY =
    new NotNullFunction<String, SqlColumnAliasDefinitionElementType>() {
      @Override
      public SqlColumnAliasDefinitionElementType fun(String name) {
        return new SqlColumnAliasDefinitionElementType(name);
      }
    };

  public SqlColumnAliasDefinitionElementType(@NonNls @NotNull String debugName) {
    super(debugName);
  }

  @Override
  public SqlColumnAliasDefinitionStub createStub(@NotNull SqlColumnAliasDefinition psi, StubElement parentStub) {
    // The name comes from the alias's name element, through the inherited fromNameElement.
    return new SqlColumnAliasDefinitionStub(parentStub, fromNameElement(psi.getNameElement()));
  }

  @Override
  public void indexStub(SqlColumnAliasDefinitionStub stub, IndexSink sink) {
    // Uses the column name index, not an index for views, so a lookup by column name also returns
    // view aliases.
    indexNamedStub(stub, SqlColumnNameIndex.KEY, sink);
  }

  @Override
  public void serialize(SqlColumnAliasDefinitionStub stub, StubOutputStream dataStream) throws IOException {
    // Only the name is stored, and deserialize reads that one value back.
    dataStream.writeName(stub.getName());
  }

  @Override
  public SqlColumnAliasDefinitionStub deserialize(StubInputStream dataStream, StubElement parentStub) throws IOException {
    return new SqlColumnAliasDefinitionStub(parentStub, dataStream.readName());
  }

  @Override
  public boolean shouldCreateStub(ASTNode node) {
    // The base class check must pass before the parent is examined.
    if (!super.shouldCreateStub(node)) return false;
    ASTNode parent = node.getTreeParent();
    // Only an alias whose direct tree parent is a CREATE VIEW statement gets a stub; an alias
    // under any other parent, or with no parent, gets none.
    return parent != null && parent.getElementType() == SqlCompositeElementTypes.SQL_CREATE_VIEW_STATEMENT;
  }
}
