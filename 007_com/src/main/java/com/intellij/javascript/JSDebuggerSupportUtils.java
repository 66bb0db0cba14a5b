// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.javascript;

import com.intellij.openapi.project.Project;

/** Written from its callers in this project: only the members that they use. */
public class JSDebuggerSupportUtils {
  public static <R> R createDocument(String p0, Project p1, Object p2, Object p3) { return null; }
}
