package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSFunction;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface TypeScriptFunctionSignature extends JSFunction, TypeScriptTypeMember {
}
