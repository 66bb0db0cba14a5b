package com.intellij.lang.parameterInfo;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.lang.parameterInfo.CreateParameterInfoContext: the context in which a parameter info hint is made. */
public interface CreateParameterInfoContext extends ParameterInfoContext {
  Object[] getItemsToShow();

  void setItemsToShow(Object[] items);

  /** Shows the hint for the element at the offset, drawn by the handler. */
  void showHint(PsiElement element, int offset, Object handler);

  int getParameterListStart();

  PsiElement getHighlightedElement();

  void setHighlightedElement(PsiElement elements);
}
