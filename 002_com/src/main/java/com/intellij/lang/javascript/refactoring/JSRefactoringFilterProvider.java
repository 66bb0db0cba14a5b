// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring;

/** Written from its callers in this project: only the members that they use. */
public class JSRefactoringFilterProvider {
  public static final Object INSTANCE = null;
  public static final JSRefactoringFilterProvider DEFAULT_INSTANCE = null;
  public boolean isRefactoringEnabled(Class p0) { return false; }
}
