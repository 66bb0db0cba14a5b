// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface CallableSymbol {
  default int getMinParameterCount(PsiElement p0) { return 0; }
  default int getMaxParameterCount(PsiElement p0) { return 0; }
  default boolean hasCodeBlockArgument() { return false; }
}
