// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring;

import com.intellij.openapi.project.Project;

/** Written from its callers in this project: only the members that they use. */
public class HighlightingUtils {
  public static void informThatHighlightingCanbeRemoved(Project p0) { }
  public static class PsiElementsOccurrenceInfoSource {
  }
}
