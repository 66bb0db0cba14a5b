// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang;

import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.lang.LighterLazyParseableNode: only what this project calls, see stubs/README.md. */
public class LighterLazyParseableNode {
  /**
   * Null here, unlike the host's.
   */
  public PsiFile getContainingFile() { return null; }
}
