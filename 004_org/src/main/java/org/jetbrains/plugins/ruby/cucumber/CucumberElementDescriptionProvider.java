/*
 * Gives Cucumber step definitions a long name for usage views: only when the location is a
 * UsageViewLongNameLocation and CucumberUtil accepts the element as a step definition is its name
 * returned; otherwise null, leaving other providers to answer.
 */
package org.jetbrains.plugins.ruby.cucumber;

import com.intellij.psi.ElementDescriptionLocation;
import com.intellij.psi.ElementDescriptionProvider;
import com.intellij.psi.PsiElement;
import com.intellij.usageView.UsageViewLongNameLocation;

import org.jetbrains.annotations.NotNull;

public class CucumberElementDescriptionProvider implements ElementDescriptionProvider {
  public String getElementDescription(@NotNull final PsiElement element, @NotNull final ElementDescriptionLocation location) {
    if (!(location instanceof UsageViewLongNameLocation)) {
      return null;
    }
    if (!CucumberUtil.isCucumberStepDefinition(element)) {
      return null;
    }
    return CucumberUtil.getCucumberStepDefinitionName(element);
  }

}
