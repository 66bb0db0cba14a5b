// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.slim.psi.impl;

import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.TreeElement;

/** Written from its callers in this project: only the members that they use. */
public class SlimAttrNameImpl extends CompositeElement {
  public <R> R getStartOffset() { return null; }
  public TreeElement getTreeNext() { return null; }
  public <R> R getTextLength() { return null; }
}
