package com.intellij.psi.stubs;

import com.intellij.psi.PsiElement;
import java.util.List;

/** Stand-in for com.intellij.psi.stubs.StubElement: a node of a stub tree, the indexed summary of a PSI element. */
public interface StubElement<T extends PsiElement> {
  IStubElementType getStubType();

  StubElement getParentStub();

  List<StubElement> getChildrenStubs();

  T getPsi();

  <P extends PsiElement> P getParentStubOfType(Class<P> parentClass);
}
