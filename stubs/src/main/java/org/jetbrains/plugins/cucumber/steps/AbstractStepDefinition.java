// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.cucumber.steps;

import com.intellij.psi.PsiElement;
import java.util.List;

/** Stand-in for org.jetbrains.plugins.cucumber.steps.AbstractStepDefinition: only what this project calls, see stubs/README.md. */
public class AbstractStepDefinition {
  public AbstractStepDefinition() {}
  public AbstractStepDefinition(PsiElement p0) {}
  public List<String> getVariableNames() { return null; }
  public PsiElement getElement() { return null; }
}
