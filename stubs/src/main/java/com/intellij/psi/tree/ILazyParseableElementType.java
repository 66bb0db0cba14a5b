// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.tree;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.LighterLazyParseableNode;
import com.intellij.util.diff.FlyweightCapableTreeStructure;

/** Stand-in for com.intellij.psi.tree.ILazyParseableElementType: only what this project calls, see stubs/README.md. */
public class ILazyParseableElementType extends IElementType {
  public ILazyParseableElementType() {}
  public ILazyParseableElementType(String p0, Object p1) {}
  public FlyweightCapableTreeStructure<LighterASTNode> parseContents(LighterLazyParseableNode p0) { return null; }
  public <R> R getDialect() { return null; }
}
