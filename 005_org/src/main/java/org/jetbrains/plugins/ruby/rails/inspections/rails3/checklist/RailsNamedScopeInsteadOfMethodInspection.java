/*
 * Declares the Rails checklist inspection with the short name "RailsChecklist04". It is enabled by
 * default and builds a RailsNamedScopeInsteadOfMethodVisitor for each problems holder.
 */
package org.jetbrains.plugins.ruby.rails.inspections.rails3.checklist;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;

public class RailsNamedScopeInsteadOfMethodInspection extends RubyInspection {
  @Nls
  @NotNull
  @Override
  public String getDisplayName() {
    return RBundle.message("inspection.rails.checklist.named.scope.instead.of.method.name");
  }

  @NotNull
  @Override
  public String getGroupDisplayName() {
    return RBundle.message("inspection.group.rails.name");
  }

  @NotNull
  @Override
  public String getShortName() {
    // The short name is the inspection's identifier, so changing it separates the inspection from
    // settings stored under the old name.
    return "RailsChecklist04";
  }

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    return new RailsNamedScopeInsteadOfMethodVisitor(holder);
  }

  @Override
  public boolean isEnabledByDefault() {
    return true;
  }
}
