// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi.variables;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class RIdentifier implements PsiElement {
  public <R> R getScopeVariable() { return null; }
  public boolean isParameterDeclaration() { return false; }
  public <R> R isLocalVariable() { return null; }
}
