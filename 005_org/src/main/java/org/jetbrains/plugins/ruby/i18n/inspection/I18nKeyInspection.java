/*
 * Registers the Rails i18n key inspection with the IDE. It takes its group and display names from
 * RBundle, reports at warning level and is on by default. All checking is done by
 * I18nKeyInspectionVisitor, which buildVisitor creates for each ProblemsHolder.
 */
package org.jetbrains.plugins.ruby.i18n.inspection;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;

public class I18nKeyInspection extends LocalInspectionTool {
  @NotNull
  public String getGroupDisplayName() {
    return RBundle.message("inspection.group.rails.name");
  }

  @Nls
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.rails.i18n.name");
  }

  @NotNull
  public String getShortName() {
    return "RailsI18nInspection";
  }

  public boolean isEnabledByDefault() {
    return true;
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    // The isOnTheFly flag is not used, so the same checks run while editing and in batch runs.
    return new I18nKeyInspectionVisitor(holder);
  }

  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WARNING;
  }
}
