// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class JSTryStatement implements JSElement {
  public <R> R getStatement() { return null; }
  public <R> R getFinallyStatement() { return null; }
  public List<JSCatchBlock> getAllCatchBlocks() { return null; }
}
