// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.dupLocator.treeHash;

import com.intellij.dupLocator.NodeSpecificHasher;
import com.intellij.dupLocator.util.PsiFragment;
import com.intellij.psi.PsiElement;
import java.util.List;

/** Stand-in for com.intellij.dupLocator.treeHash.AbstractTreeHasher: only what this project calls, see stubs/README.md. */
public class AbstractTreeHasher extends com.intellij.dupLocator.TreeHasher {
  public AbstractTreeHasher() {}
  public AbstractTreeHasher(FragmentsCollector p0) {}
  public <R> R hashCodeBlock(List p0, PsiFragment p1, NodeSpecificHasher p2) { return null; }
  /**
   * Null here; the platform hashes the element's subtree.
   */
  public <R> R computeElementHash(PsiElement p0, PsiFragment p1, NodeSpecificHasher p2) { return null; }
}
