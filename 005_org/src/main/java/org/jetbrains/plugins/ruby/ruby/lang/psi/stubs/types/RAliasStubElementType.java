/*
 * Element type for Ruby alias statements that connects AST-backed PSI, stub-backed PSI and the
 * persisted stub. createStub copies the old and new names out of the parsed statement. serialize
 * and deserialize store those two names as an ordered pair. indexStub records the new name, so
 * aliases can be found through the symbol and top-level indexes without parsing the file.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RAliasStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubySymbolNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyTopLevelIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RAliasStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RubyStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.RAliasStubImpl;

public class RAliasStubElementType extends RubyStubElementType<RAliasStub, RAliasStatement> {
  public RAliasStubElementType(@NonNls String debugName) {
    super(debugName);
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    // Used when the statement is built from the parse tree; createPsi below builds the same class
    // from a stub instead.
    return new RAliasStatementImpl(node);
  }

  @Override
  public RAliasStatement createPsi(@NotNull final RAliasStub stub) {
    return new RAliasStatementImpl(stub);
  }

  @Override
  public RAliasStub createStub(@NotNull final RAliasStatement psi, final StubElement parentStub) {
    return new RAliasStubImpl(parentStub, StringRef.fromString(psi.getOldName()), StringRef.fromString(psi.getNewName()));
  }

  @Override
  public void serialize(final RAliasStub stub, final StubOutputStream dataStream) throws IOException {
    // The old name must go first, because deserialize reads the two names back in this exact
    // order. Swapping either side would exchange the old and new names in every stored stub.
    dataStream.writeName(stub.getOldName());
    dataStream.writeName(stub.getNewName());
  }

  @Override
  public RAliasStub deserialize(final StubInputStream dataStream, final StubElement parentStub) throws IOException {
    final StringRef oldName = dataStream.readName();
    final StringRef newName = dataStream.readName();

    return new RAliasStubImpl(parentStub, oldName, newName);
  }

  @Override
  public void indexStub(final RAliasStub stub, final IndexSink sink) {
    // Only the new name is indexed, so lookups by the old name do not reach this statement through
    // these indexes.
    final String symbolName = stub.getNewName();
    sink.occurrence(RubySymbolNameIndex.KEY, symbolName);

    // Passes the stub and name to RubyTopLevelIndex.sinkIfNecessary with the same sink. The
    // symbol-index entry above is added whatever that call does.
    RubyTopLevelIndex.sinkIfNecessary(stub, symbolName, sink);
  }
}
