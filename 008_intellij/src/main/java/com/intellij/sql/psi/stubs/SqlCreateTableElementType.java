/*
 * Builds stubs for CREATE TABLE statements, storing only the table name. serialize writes the name
 * and deserialize reads it back in the same form. indexStub adds each stub to the table name index
 * under that name, so tables can be found by name.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.sql.psi.SqlCreateTableStatement;
import com.intellij.util.NotNullFunction;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SqlCreateTableElementType extends SqlStubElementType<SqlCreateTableStub, SqlCreateTableStatement> {
  public static final NotNullFunction<String, SqlCreateTableElementType> FACTORY = new NotNullFunction<String, SqlCreateTableElementType>() {
    @Override
    public SqlCreateTableElementType fun(String s) {
      return new SqlCreateTableElementType(s);
    }
  };

  public SqlCreateTableElementType(@NonNls @NotNull String debugName) {
    super(debugName);
  }

  @Override
  public SqlCreateTableStub createStub(@NotNull SqlCreateTableStatement psi, StubElement parentStub) {
    // The table name comes from the statement's name element, through the inherited
    // fromNameElement.
    return new SqlCreateTableStub(parentStub, fromNameElement(psi.getNameElement()));
  }

  @Override
  public void serialize(SqlCreateTableStub stub, StubOutputStream dataStream) throws IOException {
    // The name is the only stored value, matching the single read in deserialize.
    dataStream.writeName(stub.getName());
  }

  @Override
  public SqlCreateTableStub deserialize(StubInputStream dataStream, StubElement parentStub) throws IOException {
    return new SqlCreateTableStub(parentStub, dataStream.readName());
  }

  @Override
  public void indexStub(SqlCreateTableStub stub, IndexSink sink) {
    // Adds the stub to the table name index under the table's name.
    indexNamedStub(stub, SqlTableNameIndex.KEY, sink);
  }
}
