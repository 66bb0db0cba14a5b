/*
 * Defines the stub element type for synonym definitions, which turns them into stubs, writes them
 * to the stub store, reads them back and indexes them. A stub is built from the synonym's name
 * element and its target reference, and both names are kept as strings. Serialization writes the
 * name and then the target name, and deserialization reads them back in that same order. Each stub
 * is indexed under its name in the all-names index. Stubs are only built for synonyms whose tree
 * parent is itself a stub element.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlSynonymDefinition;
import com.intellij.util.NotNullFunction;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SqlSynonymDefinitionElementType<T extends SqlSynonymDefinition> extends SqlStubElementType<SqlSynonymDefinitionStub<T>, T> {
  /**
   * Builds the element type from a debug name, for registries that create types by name.
   */
  public static final NotNullFunction<String, SqlSynonymDefinitionElementType> FACTORY = new NotNullFunction<String, SqlSynonymDefinitionElementType>() {
    public SqlSynonymDefinitionElementType fun(String name) {
      return new SqlSynonymDefinitionElementType(name);
    }
  };

  public static <T extends SqlSynonymDefinition> SqlSynonymDefinitionElementType<T> create(String debugName) {
    return new SqlSynonymDefinitionElementType<T>(debugName);
  }

  protected SqlSynonymDefinitionElementType(@NotNull @NonNls String debugName) {
    super(debugName);
  }

  public SqlSynonymDefinitionStub<T> createStub(@NotNull T psi, StubElement parentStub) {
    SqlNameElement nameElement = psi.getNameElement();
    SqlReferenceExpression targetReference = psi.getTargetReference();
    // Both names are kept as strings, so the stub can answer name queries without the syntax tree.
    return new SqlSynonymDefinitionStub<T>(parentStub, this, fromNameElement(nameElement), fromNameElement(targetReference));
  }

  public void indexStub(SqlSynonymDefinitionStub stub, IndexSink sink) {
    indexNamedStub(stub, SqlAllNameIndex.KEY, sink);
  }

  public void serialize(SqlSynonymDefinitionStub stub, StubOutputStream dataStream) throws IOException {
    // The name goes first and the target second; deserialize reads them in this same order, so
    // both methods must change together.
    dataStream.writeName(stub.getName());
    dataStream.writeName(stub.getTargetName());
  }

  public SqlSynonymDefinitionStub<T> deserialize(StubInputStream dataStream, StubElement parentStub) throws IOException {
    return new SqlSynonymDefinitionStub<T>(parentStub, this, dataStream.readName(), dataStream.readName());
  }

  public boolean shouldCreateStub(ASTNode node) {
    // Synonyms nested under a node that has no stub get no stub themselves, which keeps the stub
    // tree connected.
    return node.getTreeParent().getElementType() instanceof IStubElementType;
  }
}
