// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.psi.PsiFileFactory: only what this project calls, see stubs/README.md. */
public class PsiFileFactory {
  public static PsiFileFactory getInstance(Project p0) { return null; }
}
