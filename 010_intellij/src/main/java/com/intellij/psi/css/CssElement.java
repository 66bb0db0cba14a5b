package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

/** Any element of the CSS tree. */
public interface CssElement extends PsiElement {
}
