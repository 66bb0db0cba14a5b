// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.GherkinStep.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.psi.PsiElement;

/** Stand-in (Gherkin plug-in, not here): a step of a scenario: its keyword, its text and its doc string or table. */
public interface GherkinStep extends GherkinPsiElement {
  PsiElement getKeyword();

  String getStepName();

  GherkinPystring getPystring();

  GherkinTable getTable();
}
