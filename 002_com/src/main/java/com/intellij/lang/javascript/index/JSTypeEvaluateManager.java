// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.openapi.vfs.VirtualFile;

/** Written from its callers in this project: only the members that they use. */
public class JSTypeEvaluateManager {
  public static String getInstanceNameByType(String p0) { return null; }
  public static String getTypedefValue(Object p0, String p1) { return null; }
  public static <R> R findNearestExtendedJSTypes(JSFunction p0, String p1) { return null; }
  public static boolean isArrayType(String p0) { return false; }
  public static class NamespaceProcessor {
    public boolean process(String p0, VirtualFile p1) { return false; }
  }
}
