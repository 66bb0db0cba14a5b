// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;

/** Written from its callers in this project: only the members that they use. */
public class JSRefactoringDescriptionLocation {
  public static <R> R overrideParentClass(JSClass p0) { return null; }
}
