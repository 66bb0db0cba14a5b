/*
 * Supplies the name of the file a JavaScript symbol stands in, for display in lists.
 */
package com.intellij.lang.javascript.index;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

/** How JavaScript symbols are presented in lists: where they come from. */
public class JSItemPresentation {
  /** The name of the file a symbol stands in (its virtual file's name when it has one); null for no file. */
  public static String getFileName(PsiFile file) {
    if (file == null) return null;
    VirtualFile virtualFile = file.getVirtualFile();
    // The virtual file's name is preferred; a file that exists only in memory, without a virtual
    // file, falls back to the PSI file's own name.
    return virtualFile != null ? virtualFile.getName() : file.getName();
  }
}
