/*
 * PSI file for an SCSS document, the SCSS counterpart of SASSFileImpl. Unlike the Sass file,
 * getStylesheet returns the first CSS style sheet among the file's top-level children, or null
 * when there is none.
 */
package org.jetbrains.plugins.scss.psi.impl;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssStylesheet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.scss.SCSSFileType;
import org.jetbrains.plugins.scss.SCSSLanguage;
import org.jetbrains.plugins.scss.psi.SASSSCSSFile;

/** An SCSS file. */
public class SCSSFileImpl extends PsiFileBase implements SASSSCSSFile {
  public SCSSFileImpl(FileViewProvider viewProvider) {
    super(viewProvider, SCSSLanguage.INSTANCE);
  }

  @NotNull
  public FileType getFileType() {
    return SCSSFileType.SCSS;
  }

  @Nullable
  public CssStylesheet getStylesheet() {
    // Only direct children are checked; a style sheet deeper in the tree is not returned.
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof CssStylesheet) return (CssStylesheet)child;
    }
    return null;
  }

  public String toString() {
    return "SCSSFile:" + getName();
  }
}
