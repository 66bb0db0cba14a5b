// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

/** Written from its callers in this project: only the members that they use. */
public class JSBinaryExpression {
  public JSExpression getLOperand() { return null; }
  public IElementType getOperationSign() { return null; }
  public <R> R getROperand() { return null; }
  public PsiFile getContainingFile() { return null; }
}
