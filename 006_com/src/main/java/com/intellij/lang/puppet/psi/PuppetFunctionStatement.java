// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.puppet.psi;

import com.intellij.psi.PsiElementVisitor;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface PuppetFunctionStatement {
  default List<PuppetBooleanValue> getBooleanValueList() { return null; }
  default List<PuppetExpression> getExpressionList() { return null; }
  default List<PuppetFunctionStatement> getFunctionStatementList() { return null; }
  default List<PuppetRegExp> getRegExpList() { return null; }
  default List<PuppetResourceReference> getResourceReferenceList() { return null; }
  default List<PuppetSelector> getSelectorList() { return null; }
  default void accept(PsiElementVisitor p0) { }
}
