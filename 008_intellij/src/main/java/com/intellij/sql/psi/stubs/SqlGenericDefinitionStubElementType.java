/*
 * Stub element type for definitions whose name element is a reference expression. The stub keeps
 * the name text and the string form of that reference's element type, so the kind of reference can
 * be rebuilt later without the tree. Both strings are written and read name first, and the name is
 * added to the all-name index.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.util.NotNullFunction;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SqlGenericDefinitionStubElementType<T extends SqlDefinition> extends SqlStubElementType<SqlGenericDefinitionStub<T>, T> {
  /**
   * Creates an instance from a debug name.
   */
  public static final NotNullFunction<String, SqlGenericDefinitionStubElementType> FACTORY = new NotNullFunction<String, SqlGenericDefinitionStubElementType>() {
    @Override
    public SqlGenericDefinitionStubElementType fun(String name) {
      return new SqlGenericDefinitionStubElementType(name);
    }
  };

  public SqlGenericDefinitionStubElementType(@NotNull @NonNls final String debugName) {
    super(debugName);
  }

  @Override
  public SqlGenericDefinitionStub<T> createStub(@NotNull final T psi, final StubElement parentStub) {
    final SqlNameElement nameElement = psi.getNameElement();
    // The cast means a name element that is not a reference expression throws ClassCastException.
    // This string is what SqlGenericDefinitionStub.getReferenceType later looks up through
    // SqlTokenRegistry.findCompositeType.
    final String typeName = nameElement == null ? null : ((SqlReferenceExpression) nameElement).getReferenceElementType().toString();
    return new SqlGenericDefinitionStub<T>(
      parentStub,
      this,
      SqlNamedStubElementType.fromNameElement(nameElement),
      typeName == null ? null : StringRef.fromString(typeName)
    );
  }

  @Override
  public void serialize(final SqlGenericDefinitionStub<T> stub, final StubOutputStream dataStream) throws IOException {
    dataStream.writeName(stub.getName());
    // Must stay in step with deserialize, which reads the two names in this order.
    dataStream.writeName(stub.getReferenceTypeName());
  }

  @Override
  public SqlGenericDefinitionStub<T> deserialize(final StubInputStream dataStream, final StubElement parentStub) throws IOException {
    return new SqlGenericDefinitionStub<T>(
      parentStub,
      this,
      dataStream.readName(),
      dataStream.readName()
    );
  }

  @Override
  public void indexStub(final SqlGenericDefinitionStub<T> stub, final IndexSink sink) {
    // Indexed under the all-name key, with surrounding quotes stripped by indexNamedStub.
    indexNamedStub(stub, SqlAllNameIndex.KEY, sink);
  }
}
