package com.intellij.psi.stubs;

import com.intellij.psi.PsiElement;
import com.intellij.util.io.StringRef;

/** Stand-in for com.intellij.psi.stubs.NamedStubBase: a stub base keeping a name. */
public class NamedStubBase<T extends PsiElement> extends StubBase<T> implements NamedStub<T> {
  private final StringRef myName;

  protected NamedStubBase(StubElement parent, IStubElementType elementType, StringRef name) {
    super(parent, elementType);
    myName = name;
  }

  protected NamedStubBase(StubElement parent, IStubElementType elementType, String name) {
    this(parent, elementType, StringRef.fromString(name));
  }

  @Override
  public String getName() { return StringRef.toString(myName); }
}
