// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class JSArrayLiteralExpression {
  public PsiElement getParent() { return null; }
  public <R> R getLastChild() { return null; }
  public <R> R getContainingFile() { return null; }
  public List<JSExpression> getExpressions() { return null; }
}
