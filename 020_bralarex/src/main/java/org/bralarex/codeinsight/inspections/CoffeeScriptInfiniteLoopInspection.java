package org.bralarex.codeinsight.inspections;

import com.intellij.psi.PsiElement;
import com.sixrr.inspectjs.bugs.InfiniteLoopJSInspection;

import org.bralarex.CoffeeScriptUtil;
import org.bralarex.CsBundle;
import org.jetbrains.annotations.NotNull;

public class CoffeeScriptInfiniteLoopInspection extends InfiniteLoopJSInspection {
  @NotNull
  @Override
  public String getDisplayName() {
    return CsBundle.message("inspection.infinite.loop.name");
  }

  @NotNull
  @Override
  public String getGroupDisplayName() {
    return CoffeeScriptInspectionGroupNames.BUGS_GROUP_NAME;
  }

  /**
   * Puts the inspection under a "CoffeeScript" node in the settings tree.
   */
  @NotNull @Override public String[] getGroupPath() {
    return new String[] {"CoffeeScript", getGroupDisplayName()};
  }

  public boolean isSuppressedFor(@NotNull PsiElement element) {
    return CoffeeScriptUtil.isInspectionSuppressedFor(element, getID());
  }
}
