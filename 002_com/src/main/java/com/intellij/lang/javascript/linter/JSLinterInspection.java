/*
 * Static entry points keyed by a project and a class: isToolEnabled always returns false and
 * setToolEnabled changes nothing.
 */
package com.intellij.lang.javascript.linter;

import com.intellij.openapi.project.Project;

/** Written from its callers in this project: only the members that they use. */
public class JSLinterInspection {
  public static boolean isToolEnabled(Project p0, Class<?> p1) { return false; }
  public static void setToolEnabled(Project p0, Class p1, boolean p2) { }
}
