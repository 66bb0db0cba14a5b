// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.lang.PsiBuilderFactory: only what this project calls, see stubs/README.md. */
public class PsiBuilderFactory {
  public static PsiBuilderFactory getInstance() { return null; }
  public PsiBuilder createBuilder(Project p0, LighterLazyParseableNode p1) { return null; }
}
