// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.psi.PsiElement;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;

/** Written from its callers in this project: only the members that they use. */
public interface SymbolDelegateProcessor {
  default boolean process(Symbol p0, Context p1) { return false; }
  default String getName() { return null; }
  default PsiElement getInvocationPoint() { return null; }
  default SymbolProcessor getOriginalProcessor() { return null; }
}
