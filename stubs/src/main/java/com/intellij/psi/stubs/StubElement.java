package com.intellij.psi.stubs;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import java.util.List;

/** Stand-in for com.intellij.psi.stubs.StubElement: a node of a stub tree, the indexed summary of a PSI element. */
public interface StubElement<T extends PsiElement> {
  IStubElementType getStubType();

  StubElement getParentStub();

  List<StubElement> getChildrenStubs();

  T getPsi();

  <P extends PsiElement> P getParentStubOfType(Class<P> parentClass);

  /** The PSI of the child stubs of the given type, in order, in an array like array. */
  default <E extends PsiElement> E[] getChildrenByType(IElementType elementType, E[] array) {
    return getChildrenByType(TokenSet.create(elementType), array);
  }

  /** The PSI of the child stubs whose type is in filter, in order, in an array like array. */
  @SuppressWarnings("unchecked")
  default <E extends PsiElement> E[] getChildrenByType(TokenSet filter, E[] array) {
    List<E> result = new java.util.ArrayList<>();
    for (StubElement child : getChildrenStubs()) {
      if (filter.contains(child.getStubType())) result.add((E)child.getPsi());
    }
    return result.toArray(array);
  }
}
