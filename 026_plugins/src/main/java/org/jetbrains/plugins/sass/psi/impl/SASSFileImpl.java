/*
 * PSI file for a Sass document, built over a view provider with the Sass language and always
 * reporting the Sass file type. It implements SASSSCSSFile, the interface
 * SassScssReferenceContributor matches, so Sass files get the same function and import references
 * as SCSS files. Callers asking it for a style sheet always get null.
 */
package org.jetbrains.plugins.sass.psi.impl;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.css.CssStylesheet;

import com.intellij.psi.FileViewProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.sass.SASSFileType;
import org.jetbrains.plugins.sass.SASSLanguage;
import org.jetbrains.plugins.scss.psi.SASSSCSSFile;

/**
 * A Sass file. Its style sheet node is Sass's own (see SASSElementTypes), so there is no CSS style
 * sheet element to hand out.
 */
public class SASSFileImpl extends PsiFileBase implements SASSSCSSFile {
  public SASSFileImpl(FileViewProvider viewProvider) {
    super(viewProvider, SASSLanguage.INSTANCE);
  }

  @NotNull
  public FileType getFileType() {
    return SASSFileType.SASS;
  }

  @Nullable
  public CssStylesheet getStylesheet() {
    return null;
  }

  public String toString() {
    // The prefix tells a Sass file from an SCSS one in debug output, e.g. "SASSFile:a.sass".
    return "SASSFile:" + getName();
  }
}
