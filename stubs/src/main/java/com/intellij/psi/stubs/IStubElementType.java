// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.stubs;

import com.intellij.lang.ASTNode;

/** Stand-in for com.intellij.psi.stubs.IStubElementType: only what this project calls, see stubs/README.md. */
public class IStubElementType<T0, T1> {
  public IStubElementType() {}
  public IStubElementType(String p0, Object p1) {}
  public String toString() { return null; }
  public void indexStub(T0 p0, IndexSink p1) { }
  public T1 createPsi(T0 p0) { return null; }
  public <R> R getVirtualFile() { return null; }
  public boolean shouldCreateStub(ASTNode p0) { return false; }
  public <R> R getParentStubOfType(Class p0) { return null; }
  public void error(String p0) { }
  public void index(IndexSink p0) { }
  public <R> R createPsi() { return null; }
  public void serialize(StubOutputStream p0) { }
  public <R> R forLanguage(Object p0) { return null; }
  public <R> R getElementType() { return null; }
}
