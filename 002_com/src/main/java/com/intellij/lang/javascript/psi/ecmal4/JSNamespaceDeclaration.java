package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSStatement;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface JSNamespaceDeclaration extends JSQualifiedNamedElement, JSAttributeListOwner, JSStatement {
}
