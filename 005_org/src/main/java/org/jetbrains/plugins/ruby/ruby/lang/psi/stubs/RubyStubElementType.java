/*
 * Base element type for Ruby elements that may be kept in stubs. Every stub hook here does nothing
 * or returns null, and shouldCreateStub refuses every node. A subtype that keeps stubs therefore
 * has to override these hooks together, and its serialize and deserialize must write and read the
 * same fields in the same order.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

import java.io.IOException;

/**
 * Element type of the Ruby elements kept in stubs (classes, modules, methods, calls, fields...).
 * Each subtype builds its PSI from a node or from a stub, and writes, reads and indexes its stub.
 * This base builds a plain Ruby element and keeps no stub.
 */
public class RubyStubElementType<S extends StubElement, T extends PsiElement> extends IStubElementType<S, T> {
  public RubyStubElementType(@NonNls final String debugName) {
    super(debugName, RubyLanguage.INSTANCE);
  }

  public PsiElement createElement(final ASTNode node) {
    // Every node gets a generic RPsiElementBase unless a subtype builds a more specific element.
    return new RPsiElementBase(node);
  }

  public T createPsi(final S stub) {
    return null;
  }

  public S createStub(final T psi, final StubElement parentStub) {
    return null;
  }

  public boolean shouldCreateStub(final ASTNode node) {
    // False for every node. A subtype that returns true must also override createStub, serialize,
    // deserialize and createPsi, whose versions here keep or return nothing.
    return false;
  }

  public void serialize(final S stub, final StubOutputStream dataStream) throws IOException {
  }

  public S deserialize(final StubInputStream dataStream, final StubElement parentStub) throws IOException {
    return null;
  }

  public void indexStub(final S stub, final IndexSink sink) {
  }

  public String getExternalId() {
    // Built from toString, which for a platform element type gives its debug name; a type named
    // CLASS gets ruby.CLASS.
    return "ruby." + toString();
  }
}
