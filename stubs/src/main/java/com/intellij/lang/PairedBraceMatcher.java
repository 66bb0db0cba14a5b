// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang;

import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.lang.PairedBraceMatcher: only what this project calls, see stubs/README.md. */
public interface PairedBraceMatcher {
  /**
   * The host leaves these methods abstract; these defaults give null, false and 0.
   */
  default BracePair[] getPairs() { return null; }
  default boolean isPairedBracesAllowedBeforeType(IElementType p0, IElementType p1) { return false; }
  default int getCodeConstructStart(PsiFile p0, int p1) { return 0; }
  default boolean contains(IElementType p0) { return false; }
}
