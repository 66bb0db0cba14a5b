package com.intellij.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import java.io.IOException;

/** Stand-in for com.intellij.psi.stubs.IStubElementType: only what this project calls, see stubs/README.md. */
public class IStubElementType<T0 extends StubElement, T1> extends IElementType {
  public IStubElementType(String debugName, Language language) { super(debugName, language); }
  public void indexStub(T0 p0, IndexSink p1) { }
  /**
   * createPsi, createStub and deserialize give null and indexStub and serialize do nothing, where
   * IntelliJ's subclasses must implement them.
   */
  public T1 createPsi(T0 p0) { return null; }
  public T0 createStub(T1 psi, StubElement parentStub) { return null; }
  public String getExternalId() { return toString(); }
  public void serialize(T0 stub, StubOutputStream dataStream) throws IOException { }
  public T0 deserialize(StubInputStream dataStream, StubElement parentStub) throws IOException { return null; }
  public <R> R getVirtualFile() { return null; }
  public boolean shouldCreateStub(ASTNode p0) { return true; }
  public void error(String p0) { }
  public void index(IndexSink p0) { }
  public <R> R createPsi() { return null; }
  public void serialize(StubOutputStream p0) { }
  public <R> R forLanguage(Object p0) { return null; }
}
