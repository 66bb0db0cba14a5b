package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

/** Stand-in for com.intellij.psi.ElementManipulator: where an element's value lies in its text, and how to change it. */
public interface ElementManipulator<T extends PsiElement> {
  T handleContentChange(T element, TextRange range, String newContent) throws IncorrectOperationException;

  T handleContentChange(T element, String newContent) throws IncorrectOperationException;

  TextRange getRangeInElement(T element);
}
