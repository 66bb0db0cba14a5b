// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.resolve;

/** Written from its callers in this project: only the members that they use. */
public class JSImportHandlingUtil {
  public static String resolveTypeName(String p0, Object p1) { return null; }
}
