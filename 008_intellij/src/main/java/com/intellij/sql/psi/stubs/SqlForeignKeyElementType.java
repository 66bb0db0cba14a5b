/*
 * Converts foreign-key definitions to stubs that store three strings: the key name, a text of the
 * owning table with its columns, and the same kind of text for the referenced table. createStub
 * builds both texts through SqlTableKeyElementType.tableColumnList. serialize writes name, key
 * text and reference text in that order, and deserialize reads them back in the same order.
 * indexStub is not overridden, so the empty base version applies and foreign keys add no index
 * entries.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.sql.psi.SqlForeignKeyDefinition;
import com.intellij.util.NotNullFunction;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SqlForeignKeyElementType extends SqlStubElementType<SqlForeignKeyDefinitionStub, SqlForeignKeyDefinition> {
  /**
   * Creates an instance from a debug name.
   */
  public static final NotNullFunction<String, SqlForeignKeyElementType> FACTORY = new NotNullFunction<String, SqlForeignKeyElementType>() {
    @Override
    public SqlForeignKeyElementType fun(String name) {
      return new SqlForeignKeyElementType(name);
    }
  };

  public SqlForeignKeyElementType(@NotNull @NonNls final String debugName) {
    super(debugName);
  }

  @Override
  public SqlForeignKeyDefinitionStub createStub(@NotNull final SqlForeignKeyDefinition psi, final StubElement parentStub) {
    final String tableName = psi.getTableName();
    final String[] columnNames = psi.getColumnNames();
    // Without a table name there is no key text at all; the column names only matter when a table
    // name exists.
    final String keyText = tableName == null ? null : SqlTableKeyElementType.tableColumnList(tableName, columnNames);
    final String refTableName = psi.getRefTableName();
    final String[] refColumnNames = psi.getRefColumnNames();
    // The referenced side follows the same rule: with no referenced table name, no reference text
    // is stored.
    final String refKeyText = refTableName == null ? null : SqlTableKeyElementType.tableColumnList(refTableName, refColumnNames);
    return new SqlForeignKeyDefinitionStub(
      parentStub,
      this,
      SqlNamedStubElementType.fromNameElement(psi.getNameElement()),
      keyText == null ? null : StringRef.fromString(keyText),
      refKeyText == null ? null : StringRef.fromString(refKeyText)
    );
  }

  @Override
  public void serialize(final SqlForeignKeyDefinitionStub stub, final StubOutputStream dataStream) throws IOException {
    dataStream.writeName(stub.getName());
    dataStream.writeName(stub.getKeyText());
    // Must stay in step with deserialize, which reads these three names by position.
    dataStream.writeName(stub.getRefKeyText());
  }

  @Override
  public SqlForeignKeyDefinitionStub deserialize(final StubInputStream dataStream, final StubElement parentStub) throws IOException {
    return new SqlForeignKeyDefinitionStub(
      parentStub,
      this,
      dataStream.readName(),
      dataStream.readName(),
      dataStream.readName()
    );
  }
}
