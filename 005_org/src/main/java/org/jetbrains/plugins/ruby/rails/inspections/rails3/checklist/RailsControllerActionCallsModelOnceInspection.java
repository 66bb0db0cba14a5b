/*
 * Declares the Rails checklist inspection with the short name "RailsChecklist01". It is enabled by
 * default and builds a RailsControllerActionCallsModelOnceVisitor for each problems holder.
 */
package org.jetbrains.plugins.ruby.rails.inspections.rails3.checklist;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;

public class RailsControllerActionCallsModelOnceInspection extends RubyInspection {
  @Nls
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.rails.checklist.one.model.call.from.controller.name");
  }

  @NotNull
  public String getGroupDisplayName() {
    return RBundle.message("inspection.group.rails.name");
  }

  @NotNull
  public String getShortName() {
    // The short name is the inspection's identifier, so changing it separates the inspection from
    // settings stored under the old name.
    return "RailsChecklist01";
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    return new RailsControllerActionCallsModelOnceVisitor(holder);
  }

  public boolean isEnabledByDefault() {
    return true;
  }
}
