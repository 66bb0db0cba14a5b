package com.intellij.psi.css;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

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

  /** The files the import names (its last uri element's references resolved); empty when none resolves. */
  @NotNull
  PsiFile[] resolve();
}
