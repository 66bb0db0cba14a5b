// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.run;

import com.intellij.openapi.util.TextRange;

/** Written from its callers in this project: only the members that they use. */
public class DelegatingScriptModel {
  public int getStatementsCount() { return 0; }
  public TextRange getStatementRange(int p0) { return null; }
  public String getStatementText(int p0, boolean p1) { return null; }
  public <R> R getScriptText() { return null; }
}
