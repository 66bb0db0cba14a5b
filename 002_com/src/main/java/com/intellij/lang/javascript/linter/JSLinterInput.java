// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.linter;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** Written from its callers in this project: only the members that they use. */
public class JSLinterInput<T> {
  public static JSLinterInput create(Project p0, PsiFile p1, String p2, Object p3) { return null; }
}
