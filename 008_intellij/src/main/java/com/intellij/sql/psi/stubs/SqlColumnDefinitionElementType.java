/*
 * Builds stubs for column definitions, holding the column name, the text of its data type and
 * whether it is nullable. The three values are written to and read from stub streams in the same
 * fixed order. Each stub is indexed in the column name index. A column without a type element gets
 * a null type, and the stub can parse the type text again later on demand.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.util.NotNullFunction;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SqlColumnDefinitionElementType extends SqlStubElementType<SqlColumnDefinitionStub, SqlColumnDefinition> {
  public static final NotNullFunction<String, SqlColumnDefinitionElementType> FACTORY =
    new NotNullFunction<String, SqlColumnDefinitionElementType>() {
      @Override
      public SqlColumnDefinitionElementType fun(String name) {
        return new SqlColumnDefinitionElementType(name);
      }
    };

  public SqlColumnDefinitionElementType(@NonNls @NotNull String debugName) {
    super(debugName);
  }

  @Override
  public SqlColumnDefinitionStub createStub(@NotNull SqlColumnDefinition psi, StubElement parentStub) {
    // The type element is optional, so it is checked for null before its text is read.
    SqlElement type = psi.getTypeElement();

    return new SqlColumnDefinitionStub(parentStub,
                                       fromNameElement(psi.getNameElement()),
                                       type == null ? null : StringRef.fromString(type.getText()),
                                       psi.isNullable());
  }

  @Override
  public void indexStub(SqlColumnDefinitionStub stub, IndexSink sink) {
    // Adds the stub to the column name index under the column's name.
    indexNamedStub(stub, SqlColumnNameIndex.KEY, sink);
  }

  @Override
  public void serialize(SqlColumnDefinitionStub stub, StubOutputStream dataStream) throws IOException {
    // Order is name, type, nullable. deserialize reads the values in exactly this order, so the
    // two methods must change together.
    dataStream.writeName(stub.getName());
    dataStream.writeName(stub.getType());
    dataStream.writeBoolean(stub.isNullable());
  }

  @Override
  public SqlColumnDefinitionStub deserialize(StubInputStream dataStream, StubElement parentStub) throws IOException {
    return new SqlColumnDefinitionStub(parentStub, dataStream.readName(), dataStream.readName(), dataStream.readBoolean());
  }
}
