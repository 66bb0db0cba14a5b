// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.steps.reference.CucumberStepReference.
package org.jetbrains.plugins.cucumber.steps.reference;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;
import org.jetbrains.plugins.cucumber.psi.GherkinStep;
import org.jetbrains.plugins.cucumber.steps.AbstractStepDefinition;
import org.jetbrains.plugins.cucumber.steps.CucumberStepsIndex;

/** Stand-in (Gherkin plug-in, not here): a reference from a step's text to the step definition it matches. */
public class CucumberStepReference extends PsiReferenceBase<PsiElement> {
  public CucumberStepReference(PsiElement element, TextRange range) {
    super(element, range);
  }

  @Override
  public PsiElement resolve() {
    String text = getElement() instanceof GherkinStep ? ((GherkinStep)getElement()).getStepName() : getRangeInElement().substring(getElement().getText());
    AbstractStepDefinition definition = CucumberStepsIndex.getInstance(getElement().getProject()).findStepDefinition(getElement().getContainingFile(), text);
    return definition == null ? null : definition.getElement();
  }
}
