// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.tree;

import com.intellij.psi.stubs.IndexSink;

/** Stand-in for com.intellij.psi.tree.IStubFileElementType: only what this project calls, see stubs/README.md. */
public class IStubFileElementType<T> {
  public int getStubVersion() { return 0; }
  public <R> R getLanguage() { return null; }
  public void indexStub(T p0, IndexSink p1) { }
}
