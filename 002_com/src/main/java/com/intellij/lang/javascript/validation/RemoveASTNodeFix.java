// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.validation;

import com.intellij.lang.ASTNode;

/** Written from its callers in this project: only the members that they use. */
public class RemoveASTNodeFix {
  public RemoveASTNodeFix() {}
  public RemoveASTNodeFix(String p0, boolean p1, ASTNode p2, ASTNode p3) {}
  public RemoveASTNodeFix(String p0, ASTNode p1) {}
}
