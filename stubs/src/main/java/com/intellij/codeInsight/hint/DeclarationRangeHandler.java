// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.hint;

import com.intellij.openapi.util.TextRange;

/** Stand-in for com.intellij.codeInsight.hint.DeclarationRangeHandler: only what this project calls, see stubs/README.md. */
public interface DeclarationRangeHandler<T> {
  /**
   * Null by default here, while the platform leaves it abstract.
   */
  default TextRange getDeclarationRange(T p0) { return null; }
  default TextRange getTextRange() { return null; }
}
