// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.CodeInsightUtilBase: only what this project calls, see stubs/README.md. */
public class CodeInsightUtilBase {
  /** Whether the file may be changed: a writable file (the stand-in has no read-only status to clear). */
  public static boolean prepareFileForWrite(PsiFile file) { return file != null && file.isWritable(); }
  /**
   * Always false here; the host gives true when the element's file may be written.
   */
  public static boolean preparePsiElementForWrite(PsiElement p0) { return false; }
  /** The element after the document is brought in line with the tree: the stand-in keeps no documents apart, so the element itself. */
  @SuppressWarnings("unchecked")
  public static <R> R forcePsiPostprocessAndRestoreElement(PsiElement element) { return (R)element; }
}
