/*
 * Links regular LESS mixins, with debug name LESS_MIXIN, to the stub layer: LESSRegularMixin PSI
 * is built from an AST node or from a stub, and LessRegularMixinStub is created from PSI and saved
 * as name plus namespace. Index entries come from the mixin base type.
 */
package org.jetbrains.plugins.less.psi.stubs.types;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.impl.LESSRegularMixin;
import org.jetbrains.plugins.less.psi.stubs.impl.LessMixinStub;
import org.jetbrains.plugins.less.psi.stubs.impl.LessRegularMixinStub;

public class LessRegularMixinStubElementType extends LessMixinStubElementType {
  public LessRegularMixinStubElementType() {
    super("LESS_MIXIN");
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    return new LESSRegularMixin(node);
  }

  @Override
  public LESSMixin createPsi(@NotNull LessMixinStub stub) {
    return new LESSRegularMixin(stub, this);
  }

  @Override
  public LessMixinStub createStub(@NotNull LESSMixin psi, StubElement parentStub) {
    // The stub keeps the full name rather than a short name, so that is the value later indexed.
    return new LessRegularMixinStub(psi.getFullName(), psi.getNamespace(), parentStub);
  }

  @Override
  public void serialize(LessMixinStub stub, StubOutputStream dataStream) throws IOException {
    dataStream.writeName(stub.getName());
    dataStream.writeUTFFast(stub.getNamespace());
  }

  /**
   * Reads the name back as a StringRef and the namespace as plain UTF, in the same order serialize
   * writes them.
   */
  @Override
  public LessMixinStub deserialize(StubInputStream dataStream, StubElement parentStub) throws IOException {
    StringRef stringRef = dataStream.readName();
    String namespace = dataStream.readUTFFast();
    return new LessRegularMixinStub(stringRef.toString(), namespace, parentStub);
  }
}
