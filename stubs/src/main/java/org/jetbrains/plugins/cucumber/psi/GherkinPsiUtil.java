// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.GherkinPsiUtil.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Stand-in (Gherkin plug-in, not here). */
public class GherkinPsiUtil {
  /** The .feature file the element is in, or null. */
  public static GherkinFile getGherkinFile(PsiElement element) {
    PsiFile file = element == null ? null : element.getContainingFile();
    return file instanceof GherkinFile ? (GherkinFile)file : null;
  }
}
