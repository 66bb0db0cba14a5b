// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.puppet.psi;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface PuppetIfStatement {
  default PuppetBlock getBlock() { return null; }
  default List<PuppetElseIfStatement> getElseIfStatementList() { return null; }
  default PuppetElseStatement getElseStatement() { return null; }
  default PuppetExpression getExpression() { return null; }
}
