package com.intellij.psi;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.util.TextRange;

/**
 * Stand-in for com.intellij.psi.ElementManipulators: the manipulator registered for an element's class (extension
 * {@code com.intellij.lang.elementManipulator}, attribute {@code forClass}), and the element's value range.
 */
public class ElementManipulators {
  public static final String EP_NAME = "com.intellij.lang.elementManipulator";

  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> ElementManipulator<T> getManipulator(T element) {
    if (element == null) return null;
    for (Extensions.Entry entry : Extensions.getEntries(EP_NAME)) {
      String forClass = entry.attributes.get("forClass");
      if (forClass == null || !(entry.instance instanceof ElementManipulator)) continue;
      try {
        Class<?> c = Class.forName(forClass, false, entry.instance.getClass().getClassLoader());
        if (c.isInstance(element)) return (ElementManipulator<T>)entry.instance;
      }
      catch (ClassNotFoundException | LinkageError ignored) {
      }
    }
    return null;
  }

  /**
   * The range of the element's value in its text: its manipulator's; for a markup attribute value (whose manipulator
   * is the host's own) the text between the quotes; else all of the text.
   */
  public static TextRange getValueTextRange(PsiElement element) {
    ElementManipulator<PsiElement> manipulator = getManipulator(element);
    if (manipulator == null && element instanceof com.intellij.psi.xml.XmlAttributeValue) {
      return ((com.intellij.psi.xml.XmlAttributeValue)element).getValueTextRange();
    }
    return manipulator != null ? manipulator.getRangeInElement(element) : new TextRange(0, element.getTextLength());
  }

  public static String getValueText(PsiElement element) {
    return getValueTextRange(element).substring(element.getText());
  }
}
