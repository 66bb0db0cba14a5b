/*
 * Language extension point through which a language can declare which CSS inspection classes apply
 * to its files; CssBaseInspection suppresses any inspection the filter rejects.
 */
package com.intellij.psi.css.inspections;

import com.intellij.lang.LanguageExtension;

import org.jetbrains.annotations.NotNull;

public abstract class CssInspectionFilter {

  public static final LanguageExtension<CssInspectionFilter> INSTANCE = new LanguageExtension<CssInspectionFilter>("com.intellij.css.cssInspectionFilter");

  public abstract boolean isSupported(@NotNull Class inspectionClass);

}
