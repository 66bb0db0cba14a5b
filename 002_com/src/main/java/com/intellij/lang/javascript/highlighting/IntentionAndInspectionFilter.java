/*
 * Declares a per-language extension point through which implementations decide, from the class of
 * an intention or inspection, whether it is supported.
 */
package com.intellij.lang.javascript.highlighting;

import com.intellij.lang.LanguageExtension;

import org.jetbrains.annotations.NotNull;

public abstract class IntentionAndInspectionFilter {

  public static final LanguageExtension<IntentionAndInspectionFilter> INSTANCE = new LanguageExtension<IntentionAndInspectionFilter>("JavaScript.intentionAndInspectionFilter");

  public abstract boolean isSupported(@NotNull Class intentionOraInspectionClass);
}
