// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.injection;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.lang.injection.InjectedLanguageManager: only what this project calls, see stubs/README.md. */
public class InjectedLanguageManager {
  public static InjectedLanguageManager getInstance(Project p0) { return null; }
  public <R> R injectedToHost(PsiFile p0, TextRange p1) { return null; }
}
