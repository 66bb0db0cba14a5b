// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import java.io.IOException;

/** Written from its callers in this project: only the members that they use. */
public class RubyStubElementType<T0, T1> {
  public T1 createPsi(T0 p0) { return null; }
  public T0 createStub(T1 p0, StubElement p1) { return null; }
  public <R> R getText() { return null; }
  public boolean shouldCreateStub(ASTNode p0) { return false; }
  public PsiElement createElement(ASTNode p0) { return null; }
  public void serialize(T0 p0, StubOutputStream p1) throws IOException { }
  public T0 deserialize(StubInputStream p0, StubElement p1) throws IOException { return null; }
  public void indexStub(T0 p0, IndexSink p1) { }
}
