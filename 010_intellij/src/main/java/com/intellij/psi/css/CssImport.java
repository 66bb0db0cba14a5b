package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** "@import url [media];". */
public interface CssImport extends CssElement {
  /** The url(...) or string elements naming the imported file. */
  @NotNull
  PsiElement[] getUriElements();

  /** The imported address, or null. */
  @Nullable
  String getUriString();

  /** True when no media list is given or it names "all" or "screen". */
  boolean isScreen();

  @Nullable
  CssFile resolve();
}
