/*
 * Sets the contract every JavaScript stub here meets: it builds its PSI element, adds its entries
 * to an index sink, and writes itself to a stub output stream, which may fail with IOException.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubOutputStream;
import java.io.IOException;

/** A stub of a JavaScript element: it indexes and writes itself and builds its PSI. */
public interface JSStubElement<T extends PsiElement> extends StubElement<T> {
  T createPsi();

  void index(IndexSink sink);

  void serialize(StubOutputStream dataStream) throws IOException;
}
