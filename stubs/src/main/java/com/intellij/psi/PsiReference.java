package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

/**
 * Stand-in for com.intellij.psi.PsiReference: a range of an element's text that names another element, which
 * {@link #resolve()} finds.
 */
public interface PsiReference {
  PsiReference[] EMPTY_ARRAY = new PsiReference[0];

  /**
   * No element unless overridden here, while every platform reference has a non-null element.
   */
  default PsiElement getElement() { return null; }

  /** The range of the name in the element's text; by default all of it. */
  default TextRange getRangeInElement() {
    PsiElement element = getElement();
    return element == null ? TextRange.EMPTY_RANGE : new TextRange(0, element.getTextLength());
  }

  /**
   * Resolves to nothing unless overridden here, while the platform's interface leaves resolve for
   * each reference to implement.
   */
  default PsiElement resolve() { return null; }

  default String getCanonicalText() {
    PsiElement element = getElement();
    return element == null ? "" : getRangeInElement().substring(element.getText());
  }

  default PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    throw new IncorrectOperationException("rename is not supported by " + getClass().getName());
  }

  default PsiElement bindToElement(PsiElement element) throws IncorrectOperationException {
    throw new IncorrectOperationException("bind is not supported by " + getClass().getName());
  }

  default boolean isReferenceTo(PsiElement element) {
    PsiElement target = resolve();
    return target != null && getElement().getManager().areElementsEquivalent(target, element);
  }

  default Object[] getVariants() { return new Object[0]; }

  default boolean isSoft() { return false; }
}
