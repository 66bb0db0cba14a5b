/*
 * Decides by file type whether CSS features apply to a file or to an element's file. Both checks
 * come down to the same HTML/XHTML test, and the element form first looks up the containing file.
 */
package com.intellij.psi.css;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Which files take part in CSS: markup files embed style sheets and name classes and ids that resolve to CSS rules. */
public class CssSupportLoader {
  /** True for an HTML or XHTML file, where style tags and style attributes hold CSS (dialects register their own). */
  public static boolean isInFileThatSupportsEmbeddedCss(PsiFile file) {
    // A null file counts as unsupported instead of failing.
    if (file == null) return false;
    final FileType type = file.getFileType();
    // Compared by identity with the standard file type instances, so only those two exact types
    // pass.
    return type == StdFileTypes.HTML || type == StdFileTypes.XHTML;
  }

  /**
   * True when the element's file is a markup file whose class and id attributes resolve to CSS rules. CSS files are
   * asked for by their type; a CSS dialect's files (LESS...) are not included: the dialect registers its own providers.
   */
  public static boolean isInFileThatSupportsCssResolve(PsiElement element) {
    // A null element, or one without a containing file, gives false.
    final PsiFile file = element == null ? null : element.getContainingFile();
    if (file == null) return false;
    return isInFileThatSupportsEmbeddedCss(file);
  }
}
