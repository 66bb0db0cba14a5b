/*
 * A url() value: its text and the element holding it, either of which may be null.
 */
package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

/** "url(...)". */
public interface CssUri extends CssElement {
  @Nullable
  String getValue();

  @Nullable
  PsiElement getValueElement();
}
