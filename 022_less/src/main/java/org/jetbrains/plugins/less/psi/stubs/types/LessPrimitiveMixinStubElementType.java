/*
 * Links primitive LESS mixins to the stub layer: it builds LESSPrimitiveMixin PSI from either an
 * AST node or a stub, creates LessPrimitiveMixinStub from PSI, and writes and reads that stub's
 * name and namespace. Indexing is inherited from the mixin base type.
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
import org.jetbrains.plugins.less.psi.impl.LESSPrimitiveMixin;
import org.jetbrains.plugins.less.psi.stubs.impl.LessMixinStub;
import org.jetbrains.plugins.less.psi.stubs.impl.LessPrimitiveMixinStub;

public class LessPrimitiveMixinStubElementType extends LessMixinStubElementType {
  public LessPrimitiveMixinStubElementType() {
    super("LESS_PRIMITIVE_MIXIN");
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    return new LESSPrimitiveMixin(node);
  }

  @Override
  public LESSMixin createPsi(@NotNull LessMixinStub stub) {
    return new LESSPrimitiveMixin(stub, this);
  }

  /**
   * Captures the full name and namespace from the parsed PSI.
   */
  @Override
  public LessMixinStub createStub(@NotNull LESSMixin psi, StubElement parentStub) {
    return new LessPrimitiveMixinStub(psi.getFullName(), psi.getNamespace(), parentStub);
  }

  /**
   * Writes the full name first, then the namespace; deserialize must read them in this same order,
   * or the namespace would be read as the name.
   */
  @Override
  public void serialize(LessMixinStub stub, StubOutputStream dataStream) throws IOException {
    dataStream.writeName(stub.getName());
    dataStream.writeUTFFast(stub.getNamespace());
  }

  @Override
  public LessMixinStub deserialize(StubInputStream dataStream, StubElement parentStub) throws IOException {
    StringRef stringRef = dataStream.readName();
    String namespace = dataStream.readUTFFast();
    return new LessPrimitiveMixinStub(stringRef.toString(), namespace,  parentStub);
  }
}
