/*
 * Diagram node that wraps one PSI element, which also identifies the node. Its name is the
 * element's name when the element is a named element, and null otherwise. Its icon comes from the
 * element with flags 0, or is null when the element is null.
 */
package com.intellij.diagram;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import javax.swing.Icon;

public class PsiDiagramNode<T extends PsiElement> extends DiagramNodeBase<T> {
  private final T myElement;

  public PsiDiagramNode(T element, DiagramProvider<T> provider) {
    super(provider);
    myElement = element;
  }

  public T getElement() {
    return myElement;
  }

  public T getIdentifyingElement() {
    return myElement;
  }

  public String getName() {
    return myElement instanceof PsiNamedElement ? ((PsiNamedElement)myElement).getName() : null;
  }

  public Icon getIcon() {
    return myElement == null ? null : myElement.getIcon(0);
  }
}
