// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.index;

/** Written from its callers in this project: only the members that they use. */
public class JSNamespace {
  public int getNameId() { return 0; }
  public String getQualifiedName() { return null; }
  public <R> R getChildNamespace(int p0) { return null; }
  public boolean matchesNameIds(int[] p0) { return false; }
}
