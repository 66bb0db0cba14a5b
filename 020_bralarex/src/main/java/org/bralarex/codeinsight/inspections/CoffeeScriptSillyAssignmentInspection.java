package org.bralarex.codeinsight.inspections;

import com.intellij.psi.PsiElement;
import com.sixrr.inspectjs.assignment.SillyAssignmentJSInspection;

import org.bralarex.CoffeeScriptUtil;
import org.bralarex.CsBundle;
import org.jetbrains.annotations.NotNull;

/**
 * Reuses the JavaScript silly-assignment inspection for CoffeeScript, shown in the bugs group.
 */
public class CoffeeScriptSillyAssignmentInspection extends SillyAssignmentJSInspection {
  @NotNull
  @Override
  public String getDisplayName() {
    return CsBundle.message("inspection.silly.assignment.name");
  }

  @NotNull
  @Override
  public String getGroupDisplayName() {
    return CoffeeScriptInspectionGroupNames.BUGS_GROUP_NAME;
  }

  @NotNull @Override public String[] getGroupPath() {
    return new String[] {"CoffeeScript", getGroupDisplayName()};
  }

  public boolean isSuppressedFor(@NotNull PsiElement element) {
    return CoffeeScriptUtil.isInspectionSuppressedFor(element, getID());
  }
}
