/*
 * Registers the Ruby inspection that reports step definitions sharing a pattern with another
 * definition, enabled by default at error level. CucumberStepDuplicatedVisitor does the check, and
 * the gutter marker in CucumberLineMarkerProvider uses the same size test on
 * CucumberUtil.getSameStepDefinitionList.
 */
package org.jetbrains.plugins.ruby.cucumber.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;

public class CucumberStepDuplicatedInspection extends RubyInspection {

  @Nls
  @NotNull
  @Override
  public String getDisplayName() {
    return RBundle.message("inspection.duplicate.step.definition.name");
  }

  @NotNull
  @Override
  public String getShortName() {
    return "CucumberDuplicatedStep";
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    return new CucumberStepDuplicatedVisitor(holder);
  }

  @NotNull
  @Override
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.ERROR;
  }

  @Override
  public boolean isEnabledByDefault() {
    return true;
  }

}
