/*
 * Base stub type for elements described only by a name. Subclasses say where the name element is;
 * this type stores that element's text, writes and reads it as a single name, and indexes it under
 * the all-name key.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlNameElement;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SqlNamedStubElementType<T extends SqlElement> extends SqlStubElementType<SqlNamedElementStub<T>, T> {
  public SqlNamedStubElementType(@NotNull @NonNls final String debugName) {
    super(debugName);
  }

  @Nullable
  protected abstract SqlNameElement getNameElement(final T psi);

  @Override
  public SqlNamedElementStub<T> createStub(@NotNull final T psi, final StubElement parentStub) {
    return new SqlNamedElementStub<T>(
      parentStub,
      this,
      SqlNamedStubElementType.fromNameElement(getNameElement(psi))
    );
  }

  @Override
  public void serialize(final SqlNamedElementStub<T> stub, final StubOutputStream dataStream) throws IOException {
    // Only one name is written, and deserialize reads exactly one back.
    dataStream.writeName(stub.getName());
  }

  @Override
  public SqlNamedElementStub<T> deserialize(final StubInputStream dataStream, final StubElement parentStub) throws IOException {
    return new SqlNamedElementStub<T>(
      parentStub,
      this,
      dataStream.readName()
    );
  }

  @Override
  public void indexStub(final SqlNamedElementStub<T> stub, final IndexSink sink) {
    indexNamedStub(stub, SqlAllNameIndex.KEY, sink);
  }
}
