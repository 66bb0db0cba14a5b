package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

/**
 * Stand-in for com.intellij.psi.PsiReferenceBase: a reference from a range of one element; the range defaults to
 * the element's value range (its manipulator's), the canonical text is the text in the range.
 */
public abstract class PsiReferenceBase<T extends PsiElement> implements PsiReference {
  protected final T myElement;
  private TextRange myRangeInElement;
  protected boolean mySoft;

  public PsiReferenceBase(T element, TextRange rangeInElement, boolean soft) {
    myElement = element;
    myRangeInElement = rangeInElement;
    mySoft = soft;
  }

  public PsiReferenceBase(T element, TextRange rangeInElement) {
    this(element, rangeInElement, false);
  }

  public PsiReferenceBase(T element, boolean soft) {
    this(element, null, soft);
  }

  public PsiReferenceBase(T element) {
    this(element, null, false);
  }

  @Override
  public T getElement() {
    return myElement;
  }

  @Override
  public TextRange getRangeInElement() {
    if (myRangeInElement == null) myRangeInElement = calculateDefaultRangeInElement();
    return myRangeInElement;
  }


  protected TextRange calculateDefaultRangeInElement() {
    return ElementManipulators.getValueTextRange(myElement);
  }

  /** The text of the element within the reference's range. */
  public String getValue() {
    String text = myElement.getText();
    TextRange range = getRangeInElement();
    return range.getEndOffset() <= text.length() ? range.substring(text) : text;
  }

  @Override
  public String getCanonicalText() {
    return getValue();
  }

  @Override
  public abstract PsiElement resolve();

  @Override
  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    ElementManipulator<T> manipulator = ElementManipulators.getManipulator(myElement);
    if (manipulator == null) throw new IncorrectOperationException("no manipulator for " + myElement);
    return manipulator.handleContentChange(myElement, getRangeInElement(), newElementName);
  }

  @Override
  public boolean isReferenceTo(PsiElement element) {
    return myElement.getManager().areElementsEquivalent(resolve(), element);
  }

  @Override
  public Object[] getVariants() {
    return new Object[0];
  }

  @Override
  public boolean isSoft() {
    return mySoft;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + getCanonicalText() + ")";
  }
}
