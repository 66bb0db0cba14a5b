// Stand-in for the host's com.intellij.ide.structureView.impl.common.PsiTreeElementBase.
package com.intellij.ide.structureView.impl.common;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;
import java.util.Collection;

/** Stand-in for com.intellij.ide.structureView.impl.common.PsiTreeElementBase: a structure view node for a PSI element. */
public abstract class PsiTreeElementBase<T extends PsiElement> implements StructureViewTreeElement, ItemPresentation {
  private final T myElement;

  protected PsiTreeElementBase(T psiElement) {
    myElement = psiElement;
  }

  /** The element, or null once it is no longer valid. */
  public T getElement() {
    return myElement != null && myElement.isValid() ? myElement : null;
  }

  @Override
  public Object getValue() {
    return getElement();
  }

  @Override
  public ItemPresentation getPresentation() {
    return this;
  }

  public abstract Collection<StructureViewTreeElement> getChildrenBase();

  @Override
  public StructureViewTreeElement[] getChildren() {
    if (getElement() == null) return StructureViewTreeElement.EMPTY_ARRAY;
    return getChildrenBase().toArray(StructureViewTreeElement.EMPTY_ARRAY);
  }

  @Override
  public String getLocationString() {
    return null;
  }

  @Override
  public String toString() {
    return getPresentableText();
  }
}
