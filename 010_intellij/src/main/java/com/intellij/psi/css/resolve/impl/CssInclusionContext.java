/*
 * Extension point through which plugins supply, for a given file, the other files it is viewed
 * together with and a stylesheet for it. Either method may return null.
 */
package com.intellij.psi.css.resolve.impl;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssStylesheet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CssInclusionContext {
  public static ExtensionPointName<CssInclusionContext> EXTENSION_POINT_NAME = ExtensionPointName.create("com.intellij.css.inclusionContext");

  @Nullable
  public abstract PsiFile[] getContextFiles(final @NotNull PsiFile file);

  @Nullable
  public abstract CssStylesheet getStylesheet(final @NotNull PsiFile file);
}
