package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

/** One selector: simple selectors joined by combinators. */
public interface CssSelector extends CssElement {
  /** The simple selectors and combinator tokens, in order. */
  @NotNull
  PsiElement[] getElements();

  @NotNull
  CssSimpleSelector[] getSimpleSelectors();

  @NotNull
  Specificity getSpecificity();
}
