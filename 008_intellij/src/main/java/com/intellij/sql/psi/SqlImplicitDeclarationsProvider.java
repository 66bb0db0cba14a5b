/*
 * An SQL element that feeds declarations to a platform scope processor while a reference at place
 * is resolved; a false result follows the processor convention of stopping.
 */
package com.intellij.sql.psi;

import com.intellij.psi.scope.PsiScopeProcessor;

import com.intellij.psi.ResolveState;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface SqlImplicitDeclarationsProvider extends SqlElement {
  boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place);
}
