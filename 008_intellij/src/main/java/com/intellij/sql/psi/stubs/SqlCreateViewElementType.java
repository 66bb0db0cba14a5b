/*
 * Turns a CREATE VIEW statement into a stub that holds two strings: the view name and the full
 * text of its query expression. createStub reads both from the tree, serialize writes them,
 * deserialize reads them back in the same order, and indexStub adds the name to an index on the
 * stub alone.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.sql.psi.SqlCreateViewStatement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.util.NotNullFunction;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SqlCreateViewElementType extends SqlStubElementType<SqlCreateViewStub, SqlCreateViewStatement> {
  /**
   * Builds an element type from a debug name, for callers that create types by name.
   */
  public static final NotNullFunction<String, SqlCreateViewElementType> FACTORY = new NotNullFunction<String, SqlCreateViewElementType>() {
    @Override
    public SqlCreateViewElementType fun(String name) {
      return new SqlCreateViewElementType(name);
    }
  };

  public SqlCreateViewElementType(@NotNull @NonNls final String debugName) {
    super(debugName);
  }

  @Override
  public SqlCreateViewStub createStub(@NotNull final SqlCreateViewStatement psi, final StubElement parentStub) {
    final SqlExpression expression = psi.getExpression();
    // A view with no expression stores null text, and the name is null when the statement has no
    // name element.
    return new SqlCreateViewStub(parentStub, this, SqlNamedStubElementType.fromNameElement(psi.getNameElement()), expression == null ? null : StringRef.fromString(expression.getText()));
  }

  @Override
  public void serialize(final SqlCreateViewStub stub, final StubOutputStream dataStream) throws IOException {
    dataStream.writeName(stub.getName());
    // The order must match deserialize, which reads the name first and then the expression text.
    dataStream.writeName(stub.getExpressionText());
  }

  @Override
  public SqlCreateViewStub deserialize(final StubInputStream dataStream, final StubElement parentStub) throws IOException {
    return new SqlCreateViewStub(
      parentStub,
      this,
      dataStream.readName(),
      dataStream.readName()
    );
  }

  @Override
  public void indexStub(final SqlCreateViewStub stub, final IndexSink sink) {
    // Views are indexed under the table-name key rather than the all-name key, so they share
    // entries with table names.
    indexNamedStub(stub, SqlTableNameIndex.KEY, sink);
  }
}
