// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.steps.AbstractStepDefinition.
package org.jetbrains.plugins.cucumber.steps;

import com.intellij.psi.PsiElement;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/** Stand-in (Gherkin plug-in, not here): a step definition: its element and the pattern that steps match. */
public abstract class AbstractStepDefinition {
  private final PsiElement myElement;

  public AbstractStepDefinition(PsiElement element) {
    myElement = element;
  }

  public PsiElement getElement() {
    return myElement;
  }

  public List<String> getVariableNames() {
    return Collections.emptyList();
  }

  /** The definition's pattern as its language writes it (a regular expression's content), or null. */
  public abstract String getElementText();

  public String getCucumberRegex() {
    return getElementText();
  }

  /** Whether a step's text matches the definition's pattern; an unreadable pattern matches nothing. */
  public boolean matches(String stepName) {
    String regex = getCucumberRegex();
    if (regex == null) return false;
    try {
      return Pattern.compile(regex).matcher(stepName).find();
    }
    catch (PatternSyntaxException e) {
      return false;
    }
  }
}
