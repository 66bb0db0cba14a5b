package com.intellij.psi.templateLanguages;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.psi.templateLanguages.OuterLanguageElement: text of another language inside a file's tree. */
public interface OuterLanguageElement extends PsiElement {
}
