package com.intellij.psi.presentation.java;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.psi.presentation.java.SymbolPresentationUtil: how symbols and files are shown in lists. */
public class SymbolPresentationUtil {
  /** The file's path, or its name when it has no file on disk. */
  public static String getFilePathPresentation(PsiFile file) {
    VirtualFile virtualFile = file.getVirtualFile();
    return virtualFile != null && virtualFile.getPath() != null ? virtualFile.getPath() : file.getName();
  }
}
