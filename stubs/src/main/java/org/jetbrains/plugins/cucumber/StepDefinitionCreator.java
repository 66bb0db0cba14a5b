// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.StepDefinitionCreator.
package org.jetbrains.plugins.cucumber;

import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import org.jetbrains.plugins.cucumber.psi.GherkinStep;

/** Stand-in (Gherkin plug-in, not here): writes a step definition for a step of a feature. */
public interface StepDefinitionCreator {
  PsiFile createStepDefinitionContainer(PsiDirectory dir, String name);

  boolean createStepDefinition(GherkinStep step, PsiFile file);

  PsiDirectory getDefaultStepDefinitionFolder(GherkinStep step);
}
