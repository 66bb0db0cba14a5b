// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.slim.psi;

import com.intellij.psi.tree.IElementType;

/** Written from its callers in this project: only the members that they use. */
public class SlimOuterElementType extends IElementType {
  public SlimOuterElementType() {}
  public SlimOuterElementType(String p0) {}
}
