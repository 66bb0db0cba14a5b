// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.puppet.psi;

import com.intellij.psi.PsiElementVisitor;

/** Written from its callers in this project: only the members that they use. */
public interface PuppetDefaultCase {
  default PuppetBlock getBlock() { return null; }
  default void accept(PsiElementVisitor p0) { }
}
