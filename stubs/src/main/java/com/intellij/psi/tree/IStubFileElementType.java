package com.intellij.psi.tree;

import com.intellij.lang.Language;
import com.intellij.psi.stubs.IndexSink;

/** Stand-in for com.intellij.psi.tree.IStubFileElementType: a file type with stubs; the stand-in host builds no stubs. */
public class IStubFileElementType<T> extends IFileElementType {
  public IStubFileElementType(Language language) {
    super(language);
  }

  public IStubFileElementType(String debugName, Language language) {
    super(debugName, language);
  }

  public int getStubVersion() {
    return 0;
  }

  public void indexStub(T stub, IndexSink sink) {
  }
}
