package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSElement;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface TypeScriptType extends JSElement {
}
