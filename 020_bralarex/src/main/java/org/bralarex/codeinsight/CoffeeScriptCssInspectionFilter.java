/*
 * A CSS inspection filter whose isSupported returns false for every class it is asked about.
 */
package org.bralarex.codeinsight;

import com.intellij.psi.css.inspections.CssInspectionFilter;

import org.jetbrains.annotations.NotNull;

public class CoffeeScriptCssInspectionFilter extends CssInspectionFilter {
  @Override
  public boolean isSupported(@NotNull Class clazz) {
    return false;
  }
}
