// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.inspections;

/** Written from its callers in this project: only the members that they use. */
public class JSUnusedLocalSymbolsInspection {
  public String getDisplayName() { return null; }
  public String getGroupDisplayName() { return null; }
  public String[] getGroupPath() { return null; }
  public <R> R getID() { return null; }
}
