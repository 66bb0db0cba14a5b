/*
 * Base element type for JavaScript elements kept in stubs, always registered under the JavaScript
 * language. Indexing, PSI creation and serialization are all delegated to the stub itself, so each
 * concrete stub class carries that logic. The external id equals toString(), which is "JS:" plus
 * the debug name, for example "JS:FUNCTION" for a type named FUNCTION, so renaming a type changes
 * its id.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.stubs.JSStubElement;
import com.intellij.lang.javascript.types.PsiGenerator;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubOutputStream;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public abstract class JSStubElementType<StubT extends JSStubElement<PsiT>, PsiT extends JSElement> extends IStubElementType<StubT, PsiT> implements PsiGenerator {
  public JSStubElementType(@NonNls String debugName) {
    super(debugName, JavaScriptSupportLoader.JAVASCRIPT.getLanguage());
  }

  @Override
  public String toString() {
    return "JS:" + super.toString();
  }

  public void indexStub(StubT stub, IndexSink sink) {
    stub.index(sink);
  }

  public String getExternalId() {
    return toString();
  }

  public PsiT createPsi(@NotNull final StubT stub) {
    return stub.createPsi();
  }

  public void serialize(final StubT stub, final StubOutputStream dataStream) throws IOException {
    stub.serialize(dataStream);
  }
}
