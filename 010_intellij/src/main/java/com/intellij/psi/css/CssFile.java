/*
 * A PSI file whose content is reached through getStylesheet.
 */
package com.intellij.psi.css;

import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.Nullable;

/** A CSS file (or a file of a style-sheet dialect); its one child of note is the style sheet. */
public interface CssFile extends PsiFile {
  /**
   * A shared empty array that callers can return instead of allocating a new one.
   */
  CssFile[] EMPTY_ARRAY = new CssFile[0];

  @Nullable
  CssStylesheet getStylesheet();
}
