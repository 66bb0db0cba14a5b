// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

/** Written from its callers in this project: only the members that they use. */
public class TypeScriptTypeMember implements PsiElement {
  public boolean processDeclarations(PsiScopeProcessor p0, ResolveState p1, PsiElement p2, PsiElement p3) { return false; }
  public <R> R getName() { return null; }
}
