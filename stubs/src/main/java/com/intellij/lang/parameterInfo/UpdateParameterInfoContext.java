package com.intellij.lang.parameterInfo;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.lang.parameterInfo.UpdateParameterInfoContext: the context in which a shown hint follows the caret. */
public interface UpdateParameterInfoContext extends ParameterInfoContext {
  void removeHint();

  void setParameterOwner(PsiElement o);

  PsiElement getParameterOwner();

  void setHighlightedParameter(Object parameter);

  void setCurrentParameter(int index);

  boolean isUIComponentEnabled(int index);

  void setUIComponentEnabled(int index, boolean enabled);

  int getParameterListStart();

  Object[] getObjectsToView();
}
