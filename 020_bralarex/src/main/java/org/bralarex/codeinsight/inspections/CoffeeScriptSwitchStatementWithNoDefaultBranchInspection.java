package org.bralarex.codeinsight.inspections;

import com.intellij.psi.PsiElement;
import com.sixrr.inspectjs.control.SwitchStatementWithNoDefaultBranchJSInspection;

import org.bralarex.CoffeeScriptUtil;
import org.bralarex.CsBundle;
import org.jetbrains.annotations.NotNull;

public class CoffeeScriptSwitchStatementWithNoDefaultBranchInspection extends SwitchStatementWithNoDefaultBranchJSInspection {
  @NotNull
  @Override
  public String getDisplayName() {
    return CsBundle.message("inspection.switch.without.default.name");
  }

  @NotNull
  @Override
  public String getGroupDisplayName() {
    return CoffeeScriptInspectionGroupNames.BUGS_GROUP_NAME;
  }

  /**
   * The first path element groups this inspection with the other CoffeeScript inspections.
   */
  @NotNull @Override public String[] getGroupPath() {
    return new String[] {"CoffeeScript", getGroupDisplayName()};
  }

  public boolean isSuppressedFor(@NotNull PsiElement element) {
    return CoffeeScriptUtil.isInspectionSuppressedFor(element, getID());
  }
}
