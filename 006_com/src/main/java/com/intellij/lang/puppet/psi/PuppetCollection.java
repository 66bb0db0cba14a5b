// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.puppet.psi;

import com.intellij.psi.PsiElementVisitor;

/** Written from its callers in this project: only the members that they use. */
public interface PuppetCollection {
  default PuppetCollectionBody getCollectionBody() { return null; }
  default PuppetCollectionHand getCollectionHand() { return null; }
  default PuppetResourceName getResourceName() { return null; }
  default <R> R findNotNullChildByClass(Class p0) { return null; }
  default void accept(PsiElementVisitor p0) { }
}
