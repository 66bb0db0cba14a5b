// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.index;

/** Written from its callers in this project: only the members that they use. */
public class JSPackageIndex {
  public static final Object INDEX_ID = null;
}
