package org.bralarex.codeinsight.inspections;

import com.intellij.lang.javascript.inspections.JSUnusedLocalSymbolsInspection;
import com.intellij.psi.PsiElement;

import org.bralarex.CoffeeScriptUtil;
import org.bralarex.CsBundle;
import org.jetbrains.annotations.NotNull;

public class CoffeeScriptUnusedLocalSymbolsInspection extends JSUnusedLocalSymbolsInspection {
  @NotNull
  @Override
  public String getDisplayName() {
    return CsBundle.message("inspection.unused_locals.name");
  }

  @NotNull
  @Override
  public String getGroupDisplayName() {
    return CoffeeScriptInspectionGroupNames.GENERAL_NAME;
  }

  @NotNull @Override public String[] getGroupPath() {
    return new String[] {"CoffeeScript", getGroupDisplayName()};
  }

  /**
   * Returns true for non-CoffeeScript containers too, so no JavaScript code gets these reports.
   */
  public boolean isSuppressedFor(@NotNull PsiElement element) {
    return CoffeeScriptUtil.isInspectionSuppressedFor(element, getID());
  }
}
