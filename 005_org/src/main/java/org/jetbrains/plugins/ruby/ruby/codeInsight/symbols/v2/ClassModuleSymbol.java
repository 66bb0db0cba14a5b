// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2;

import com.intellij.psi.PsiNamedElement;

/** Written from its callers in this project: only the members that they use. */
public class ClassModuleSymbol {
  public <R> R getSuperClassSymbol(PsiNamedElement p0) { return null; }
}
