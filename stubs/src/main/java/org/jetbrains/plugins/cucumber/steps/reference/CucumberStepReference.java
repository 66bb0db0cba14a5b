// Stand-in for the host's org.jetbrains.plugins.cucumber.steps.reference.CucumberStepReference.
package org.jetbrains.plugins.cucumber.steps.reference;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;

/** Stand-in for org.jetbrains.plugins.cucumber.steps.reference.CucumberStepReference: a reference from a step text to its step definition (the stand-in host has no step index, so it resolves to nothing). */
public class CucumberStepReference extends PsiReferenceBase<PsiElement> {
  public CucumberStepReference(PsiElement element, TextRange range) {
    super(element, range);
  }

  @Override
  public PsiElement resolve() {
    return null;
  }
}
