/*
 * Registers the warning-level, enabled-by-default Ruby inspection that checks step definition
 * parameter counts. The check itself lives in CucumberStepDefinitionParameterVisitor, created with
 * the problems holder for each run.
 */
package org.jetbrains.plugins.ruby.cucumber.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;

public class CucumberStepDefinitionParameterInspection extends RubyInspection {

  @Nls
  @NotNull
  @Override
  public String getDisplayName() {
    return RBundle.message("inspection.step.definition.parameter.count.name");
  }

  @NotNull
  @Override
  public String getShortName() {
    // This short name identifies the inspection in profiles and suppressions, so changing it drops
    // the settings saved for it.
    return "CucumberStepDefinitionParameter";
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    return new CucumberStepDefinitionParameterVisitor(holder);
  }

  @Override
  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WARNING;
  }

  @Override
  public boolean isEnabledByDefault() {
    return true;
  }
}
