// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope;

import com.intellij.psi.PsiElement;
import java.util.Collection;
import java.util.List;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

/** Written from its callers in this project: only the members that they use. */
public interface Scope {
  default Collection<ScopeVariable> getDeclaredVariables(PsiElement p0) { return null; }
  default Collection<ScopeVariable> getAllDeclaredVariables() { return null; }
  default ScopeVariable getDeclaredVariable(PsiElement p0, String p1) { return null; }
  default RIdentifier getImplicitLocalVariable(PsiElement p0, String p1) { return null; }
  default List<RIdentifier> getImplicitLocalVariables(PsiElement p0) { return null; }
  default ScopeHolder getScopeHolder() { return null; }
}
