// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.library;

/** Written from its callers in this project: only the members that they use. */
public class EP_NAME {
  public static JSLibraryType findExtension(Class p0) { return null; }
}
