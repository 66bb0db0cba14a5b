package com.intellij.ide.util;

import com.intellij.psi.PsiElement;
import javax.swing.DefaultListCellRenderer;

/** Stand-in for com.intellij.ide.util.PsiElementListCellRenderer: shows PSI elements in a list as their text and container text. */
public abstract class PsiElementListCellRenderer<T extends PsiElement> extends DefaultListCellRenderer {
  public abstract String getElementText(T element);

  protected abstract String getContainerText(T element, String name);

  protected abstract int getIconFlags();

  /** What the list is sorted by: the element's text, then its container's. */
  public Comparable getComparingObject(T element) {
    final String elementText = getElementText(element);
    final String containerText = getContainerText(element, elementText);
    return containerText == null ? elementText : elementText + " " + containerText;
  }
}
