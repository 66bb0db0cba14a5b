/*
 * Connects LESS variable declarations to the stub layer: PSI comes from
 * LESSVariableDeclarationImpl for both AST nodes and stubs, the stub stores just the declaration's
 * name, and each stub is added to LessVariableIndex under that name. Serialization and indexing
 * both use the same getName value, so a stored stub yields the same index key as a freshly built
 * one.
 */
package org.jetbrains.plugins.less.psi.stubs.types;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.psi.impl.LESSVariableDeclaration;
import org.jetbrains.plugins.less.psi.impl.LESSVariableDeclarationImpl;
import org.jetbrains.plugins.less.psi.stubs.LessVariableIndex;
import org.jetbrains.plugins.less.psi.stubs.impl.LessVariableDeclarationStub;

public class LessVariableDeclarationStubElementType extends LessStubElementType<LessVariableDeclarationStub, LESSVariableDeclaration> {
  public LessVariableDeclarationStubElementType() {
    super("LESS_VARIABLE_DECLARATION");
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    return new LESSVariableDeclarationImpl(node);
  }

  @Override
  public LESSVariableDeclaration createPsi(@NotNull LessVariableDeclarationStub stub) {
    return new LESSVariableDeclarationImpl(stub, this);
  }

  /**
   * Hands this type to the stub, since LessVariableDeclarationStub takes its element type from the
   * caller.
   */
  @Override
  public LessVariableDeclarationStub createStub(@NotNull LESSVariableDeclaration psi, StubElement parentStub) {
    return new LessVariableDeclarationStub(psi.getName(), parentStub, this);
  }

  @Override
  public void serialize(LessVariableDeclarationStub stub, StubOutputStream dataStream) throws IOException {
    dataStream.writeName(stub.getName());
  }

  /**
   * Only the name is stored, so reading it back rebuilds the whole stub; parentStub attaches it to
   * the rebuilt tree.
   */
  @Override
  public LessVariableDeclarationStub deserialize(StubInputStream dataStream, StubElement parentStub) throws IOException {
    StringRef stringRef = dataStream.readName();
    return new LessVariableDeclarationStub(stringRef.toString(), parentStub, this);
  }

  @Override
  public void indexStub(LessVariableDeclarationStub stub, IndexSink sink) {
    sink.occurrence(LessVariableIndex.KEY, stub.getName());
  }
}
