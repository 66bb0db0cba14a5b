// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.formatter.blocks;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;

/** Written from its callers in this project: only the members that they use. */
public class SubBlockVisitor {
  public Object mySettings;
  protected Indent getIndent(ASTNode p0, ASTNode p1) { return null; }
  protected Wrap getWrap(ASTNode p0, ASTNode p1) { return null; }
  protected Alignment alignmentProjection(Alignment p0, ASTNode p1, ASTNode p2) { return null; }
}
