// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.library;

/** Written from its callers in this project: only the members that they use. */
public class JSLibraryManager {
  public <R> R getLibraryMappings() { return null; }
  public void commitChanges() { }
}
