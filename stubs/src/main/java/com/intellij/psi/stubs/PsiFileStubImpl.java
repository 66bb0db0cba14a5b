package com.intellij.psi.stubs;

/** Stand-in for com.intellij.psi.stubs.PsiFileStubImpl: the root stub of a file, holding the file. */
public class PsiFileStubImpl<T> {
  private final T myFile;

  public PsiFileStubImpl(T file) {
    myFile = file;
  }

  public T getPsi() {
    return myFile;
  }
}
