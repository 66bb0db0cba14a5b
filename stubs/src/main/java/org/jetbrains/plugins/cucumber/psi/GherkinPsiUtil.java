// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.psi.PsiElement;

/** Stand-in for org.jetbrains.plugins.cucumber.psi.GherkinPsiUtil: only what this project calls, see stubs/README.md. */
public class GherkinPsiUtil {
  public static <R> R getGherkinFile(PsiElement p0) { return null; }
}
