package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface CallableSymbol {
  default int getMinParameterCount(PsiElement p0) { return 0; }
  default int getMaxParameterCount(PsiElement p0) { return 0; }
  default boolean hasCodeBlockArgument() { return false; }
  /** The type a call of this symbol gives; null when only the symbol's own type is known. */
  default org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType getCallType(org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall call) { return null; }
}
