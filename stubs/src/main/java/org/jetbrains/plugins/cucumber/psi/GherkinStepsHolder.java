// Stand-in for the host's org.jetbrains.plugins.cucumber.psi.GherkinStepsHolder.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.psi.PsiElement;

/** Stand-in for org.jetbrains.plugins.cucumber.psi.GherkinStepsHolder: a Gherkin element holding steps (scenario, background). */
public interface GherkinStepsHolder extends PsiElement {
  default String getScenarioTitle() { return null; }
}
