package com.intellij.psi;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.util.TextRange;

/**
 * Stand-in for com.intellij.psi.ElementManipulators: the manipulator registered for an element's class (extension
 * {@code com.intellij.lang.elementManipulator}, attribute {@code forClass}), and the element's value range.
 */
public class ElementManipulators {
  public static final String EP_NAME = "com.intellij.lang.elementManipulator";

  /**
   * The registered manipulator of the element's class; a markup attribute value has the host's own: the value token
   * holding the range gets the new text there.
   */
  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> ElementManipulator<T> getManipulator(T element) {
    if (element == null) return null;
    // Attribute values always get this built-in manipulator here, even when an extension registers
    // one for them.
    if (element instanceof com.intellij.psi.xml.XmlAttributeValue) return (ElementManipulator<T>)ATTRIBUTE_VALUE;
    // Takes the first registered entry whose forClass the element is an instance of, in
    // registration order; the platform looks up the element's own class first and then its
    // supertypes, so there a registration for a subclass wins.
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

  /** The range of the element's value in its text: its manipulator's, else all of the text. */
  public static TextRange getValueTextRange(PsiElement element) {
    ElementManipulator<PsiElement> manipulator = getManipulator(element);
    return manipulator != null ? manipulator.getRangeInElement(element) : new TextRange(0, element.getTextLength());
  }

  private static final ElementManipulator<com.intellij.psi.xml.XmlAttributeValue> ATTRIBUTE_VALUE =
    new AbstractElementManipulator<com.intellij.psi.xml.XmlAttributeValue>() {
      @Override
      public com.intellij.psi.xml.XmlAttributeValue handleContentChange(com.intellij.psi.xml.XmlAttributeValue element, TextRange range, String newContent) {
        for (com.intellij.lang.ASTNode token = element.getNode().getFirstChildNode(); token != null; token = token.getTreeNext()) {
          TextRange tokenRange = TextRange.from(token.getStartOffset() - element.getTextRange().getStartOffset(), token.getTextLength());
          if (tokenRange.contains(range)) {
            String text = range.shiftRight(-tokenRange.getStartOffset()).replace(token.getText(), newContent);
            element.getNode().replaceChild(token, new com.intellij.psi.impl.source.tree.LeafPsiElement(token.getElementType(), text));
            return element;
          }
        }
        throw new com.intellij.util.IncorrectOperationException("no value token holds " + range + " in " + element.getText());
      }

      @Override
      public TextRange getRangeInElement(com.intellij.psi.xml.XmlAttributeValue element) {
        return element.getValueTextRange();
      }
    };

  public static String getValueText(PsiElement element) {
    return getValueTextRange(element).substring(element.getText());
  }
}
