/*
 * Defines the stub element type for table key definitions. Each stub gets the key's name plus a
 * key text built from the table name and its columns. Serialization writes the name and then the
 * key text, and deserialization reads them back in that same order. Stubs are indexed under their
 * names in the all-names index.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlTableKeyDefinition;
import com.intellij.util.NotNullFunction;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SqlTableKeyElementType<T extends SqlTableKeyDefinition> extends SqlStubElementType<SqlTableKeyDefinitionStub<T>, T> {
  public static final NotNullFunction<String, SqlTableKeyElementType> FACTORY = new NotNullFunction<String, SqlTableKeyElementType>() {
    public SqlTableKeyElementType fun(String name) {
      return new SqlTableKeyElementType<SqlTableKeyDefinition>(name);
    }
  };

  protected SqlTableKeyElementType(@NotNull @NonNls final String debugName) {
    super(debugName);
  }

  public SqlTableKeyDefinitionStub<T> createStub(@NotNull T psi, StubElement parentStub) {
    String tableName = psi.getTableName();
    String[] columnNames = psi.getColumnNames();
    // A missing table name gives no key text at all, whatever the columns are.
    String keyText = tableName == null ? null : tableColumnList(tableName, columnNames);
    SqlNameElement nameElement = psi.getNameElement();

    // The key text is stored only when present, so a key with no table name gets a null string
    // reference.
    return new SqlTableKeyDefinitionStub<T>(parentStub, this, fromNameElement(nameElement), keyText == null ? null : StringRef.fromString(keyText));
  }

  public void indexStub(SqlTableKeyDefinitionStub stub, IndexSink sink) {
    indexNamedStub(stub, SqlAllNameIndex.KEY, sink);
  }

  public void serialize(SqlTableKeyDefinitionStub stub, StubOutputStream dataStream) throws IOException {
    // This order must match deserialize, which reads the name and then the key text.
    dataStream.writeName(stub.getName());
    dataStream.writeName(stub.getKeyText());
  }

  public SqlTableKeyDefinitionStub<T> deserialize(StubInputStream dataStream, StubElement parentStub) throws IOException {
    return new SqlTableKeyDefinitionStub<T>(parentStub, this, dataStream.readName(), dataStream.readName());
  }

  /**
   * Expects a non-null column array. For example, table orders with columns id and region gives
   * orders(id,region), while no columns gives just orders.
   */
  static String tableColumnList(String tableName, String[] columnNames) {
    if (columnNames.length == 0) return tableName;
    return tableName + "(" + StringUtil.join(columnNames, ",") + ")";
  }
}
