// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring.introduceVariable;

/** Written from its callers in this project: only the members that they use. */
public class InplaceSettings<T> {
  public String[] getSuggestedNames() { return null; }
  public T getSettings() { return null; }
}
