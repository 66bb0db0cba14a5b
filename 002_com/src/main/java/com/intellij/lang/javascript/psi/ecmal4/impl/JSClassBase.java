/*
 * Resolves a qualified name as a type from a given place in the tree by delegating to the shared
 * resolver.
 */
package com.intellij.lang.javascript.psi.ecmal4.impl;
import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class JSClassBase {
  /** The class the name refers to from the context: resolved as a type name there. */
  public static PsiElement findClassFromNamespace(String qName, PsiElement context) {
    return com.intellij.lang.javascript.psi.resolve.JSResolveUtil.findType(qName, context, true);
  }
}
