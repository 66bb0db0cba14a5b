/*
 * Inspection, on by default, that reports LESS variables that fail to resolve. The visitor from
 * buildVisitor passes each variable node, with the holder and a message key, to
 * LessInspectionsUtil.checkForTotalUnresolved.
 */
package org.jetbrains.plugins.less.inspections;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSBundle;
import org.jetbrains.plugins.less.psi.impl.LESSElementVisitor;
import org.jetbrains.plugins.less.psi.impl.LESSVariableImpl;

public class LESSUnresolvedVariableInspection extends LocalInspectionTool {
  @NotNull
  public String getGroupDisplayName() {
    return LESSBundle.message("inspections.group.name");
  }

  @Nls
  @NotNull
  public String getDisplayName() {
    return LESSBundle.message("inspections.unresolved.variable.name");
  }

  @NotNull
  public String getShortName() {
    // A fixed identifier, separate from the localized display name, which comes from the bundle.
    return "LessUnresolvedVariable";
  }

  public boolean isEnabledByDefault() {
    return true;
  }

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    // Only visitLESSVariable is overridden, so other node kinds fall through to the base visitor's
    // methods. isOnTheFly is not read.
    return new LESSElementVisitor() {
      @Override
      public void visitLESSVariable(LESSVariableImpl variable) {
        LessInspectionsUtil.checkForTotalUnresolved(variable, holder, "inspections.unresolved.variable");
      }
    };
  }
}
