// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi.iterators;

import com.intellij.psi.PsiElementVisitor;

/** Written from its callers in this project: only the members that they use. */
public interface RDoCodeBlock {
  default <R> R getNode() { return null; }
  default void accept(PsiElementVisitor p0) { }
}
