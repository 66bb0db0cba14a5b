// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.settings;

import com.intellij.openapi.project.Project;

/** Written from its callers in this project: only the members that they use. */
public class JSRootConfiguration {
  public static <R> R getLanguageLevel(Project p0) { return null; }
}
