// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.puppet.psi;

import com.intellij.psi.PsiElementVisitor;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface PuppetExpression {
  default PuppetArray getArray() { return null; }
  default PuppetBooleanValue getBooleanValue() { return null; }
  default List<PuppetExpression> getExpressionList() { return null; }
  default PuppetFunctionStatement getFunctionStatement() { return null; }
  default PuppetHashStatement getHashStatement() { return null; }
  default PuppetOperator getOperator() { return null; }
  default PuppetRegExp getRegExp() { return null; }
  default <R> R findChildByClass(Class p0) { return null; }
  default PuppetResourceReference getResourceReference() { return null; }
  default PuppetSelector getSelector() { return null; }
  default void accept(PsiElementVisitor p0) { }
}
