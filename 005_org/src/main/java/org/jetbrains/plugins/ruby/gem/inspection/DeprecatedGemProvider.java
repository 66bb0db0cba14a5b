/*
 * An extension point through which plugins mark Gemfile gems as deprecated. For each gem an
 * implementation flags, it supplies the warning text and the quick fixes to offer. All three
 * methods receive the same gem name and a dependency that may be null.
 */
package org.jetbrains.plugins.ruby.gem.inspection;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.openapi.extensions.ExtensionPointName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemDependency;

/** Tells which gems a Gemfile should no longer use, why, and how to fix it. */
public interface DeprecatedGemProvider {
  ExtensionPointName<DeprecatedGemProvider> EP_NAME = ExtensionPointName.create("org.jetbrains.plugins.ruby.deprecatedGemProvider");

  boolean isDeprecated(@NotNull String gemName, @Nullable GemDependency dependency);

  @NotNull
  String getWarningMessage(@NotNull String gemName, @Nullable GemDependency dependency);

  @NotNull
  LocalQuickFix[] getQuickFixes(@NotNull String gemName, @Nullable GemDependency dependency);
}
