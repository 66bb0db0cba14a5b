package com.intellij.lang.javascript.psi.jsdoc;

import com.intellij.psi.PsiElement;

/** One tag of a documentation comment, e.g. "@param {number} x". */
public interface JSDocTag extends PsiElement {
}
