/*
 * Common base for the SQL stub element types. It ties each type to the SQL language, gives it an
 * external id prefixed with "sql.", and creates tree elements from stubs through the parser
 * definition of the owning file's dialect. It also holds two helpers the subclasses share: one
 * turns a name element into stored text, the other adds a stub's name to an index. It stops stubs
 * from being made for nodes whose parent is a type element.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubIndexKey;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.generic.GenericDialect;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.impl.SqlFileImpl;
import com.intellij.sql.psi.impl.parser.SqlParserDefinition;
import com.intellij.util.io.StringRef;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SqlStubElementType<S extends StubElement<T>, T extends SqlElement> extends IStubElementType<S, T> {
  public SqlStubElementType(final @NonNls @NotNull String debugName) {
    super(debugName, SqlLanguage.INSTANCE);
  }

  @Override
  public void indexStub(final S stub, final IndexSink sink) { }

  public String getExternalId() {
    // Example: a debug name of VIEW gives sql.VIEW.
    return "sql." + super.toString();
  }

  @Override
  public T createPsi(@NotNull final S stub) {
    final SqlFileImpl file = (SqlFileImpl) stub.getParentStubOfType(SqlFileImpl.class);
    // Every stub is expected to sit under the stub of an SQL file; the cast and the assertion rely
    // on that.
    assert file != null;

    final SqlLanguageDialect dialect = file.getSqlLanguage();
    // The generic dialect is logged as an error but not rejected, and creation goes on with its
    // parser definition. When a virtual file exists, the message adds the file name and its mapped
    // dialect.
    if (dialect == GenericDialect.INSTANCE) {
      VirtualFile vFile = file.getVirtualFile();
      SqlDialectImplUtil.LOG.error("Generic Dialect encountered in " + getExternalId() + ".createPsi(" + stub.getClass().getSimpleName() + ")" +
                    (vFile == null ? "" : "Dialect[" + vFile.getName() + "]: " + vFile.getUserData(SqlDialectMappings.SQL_DIALECT_KEY)));
    }
    // The element is created by the parser definition registered for the file's dialect.
    final SqlParserDefinition definition = (SqlParserDefinition) LanguageParserDefinitions.INSTANCE.forLanguage(dialect);
    return definition.createElement(stub);
  }

  @Nullable
  protected static StringRef fromNameElement(final SqlNameElement nameElement) {
    final String text = nameElement == null ? null : nameElement.getText();
    // A null name element or null text gives null.
    return text == null ? null : StringRef.fromString(nameElement.getText());
  }

  @Override
  public boolean shouldCreateStub(final ASTNode node) {
    // Nodes whose direct parent is a type element get no stub, even when the default rule would
    // create one.
    return super.shouldCreateStub(node) && node.getTreeParent().getElementType() != SqlCompositeElementTypes.SQL_TYPE_ELEMENT;

  }

  protected static void indexNamedStub(final SqlNamedElementStub<?> stub, final StubIndexKey<String, SqlDefinition> key, final IndexSink sink) {
    final String name = stub.getName();
    // getShortName keeps the part after the last dot, so schema.orders gives orders.
    final String shortName = name == null ? null : StringUtil.getShortName(name);
    // Names that are null, or whose short form is empty, are not indexed.
    if (shortName == null || shortName.length() == 0) return;
    final char c = shortName.charAt(0);
    // quoted names are indexed without their surrounding quote characters
    final String nameToIndex = shortName.length() > 2 && (c == '\'' || c == '"' || c == '`' || c == '[') ? shortName.substring(1, shortName.length() - 1) : shortName;
    sink.occurrence(key, nameToIndex);
  }
}
